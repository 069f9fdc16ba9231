package com.dorbefen.locationmanager;

import android.os.Bundle;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends JsonObjectRequest {
    private static final String tag = b$b.I("");
    private JSONObject extraHeaders;

    public HttpRequest(int method, String url, JSONObject jsonRequest, JSONObject extra_headers,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setTag(url);
        this.extraHeaders = extra_headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        Iterator<String> keys = extraHeaders.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                if (key != null) { headers.put(key, extraHeaders.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Log.i(d$TSGeofence.J(""), d$TSGeofence.J("") + response.statusCode);
        Response<JSONObject> res;
        String responseBody = null;
        Bundle bundle = new Bundle();
        bundle.putString(d$TSGeofence.J(""), d$TSGeofence.J(""));
        bundle.putInt(d$TSGeofence.J(""), response.statusCode);
        bundle.putBoolean(d$TSGeofence.J(""), true);

        if (response.data != null) {
            responseBody = new String(response.data);
            bundle.putString(d$TSGeofence.J(""), responseBody);
        }
        EventBus.getDefault().post(bundle);

        if ((response.statusCode >= 200) && (response.statusCode <= 204)) {
            JSONObject jsonResponse = new JSONObject();
            if (responseBody.length() > 0) {
                try {
                    jsonResponse = new JSONObject(responseBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            res = Response.success(jsonResponse, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            if (responseBody != null) {
                Log.i(d$TSGeofence.J(""), d$TSGeofence.J(""));
                Log.i(d$TSGeofence.J(""), responseBody);
                res = Response.error(new VolleyError(d$TSGeofence.J("") + response.statusCode));
            } else {
                res = Response.error(new VolleyError(d$TSGeofence.J("")));
            }
        }
        return res;
    }
}
