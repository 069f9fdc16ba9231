/*
 * Tests HttpRequest in two ways. A real Volley round trip to the local echo server checks that the
 * JSON body and a header given as a JSONObject arrive, and that the answer is also posted as a
 * Bundle. Direct parseNetworkResponse calls check status and empty-body rules.
 */
package com.dorbefen.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final List<Bundle> posted = new ArrayList<>();

    /**
     * Synchronized, like the read below, because the Bundle may be posted from a thread other than
     * the test's.
     */
    public synchronized void onEvent(Bundle bundle) {
        posted.add(bundle);
    }

    @Test
    public void jsonAndHeaderReachServerAndComeBack() throws Exception {
        AppServer server = new AppServer();
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        JSONObject[] answer = new JSONObject[1];
        try {
            queue.add(new HttpRequest(Request.Method.POST, server.url(), new JSONObject().put("lat", 52.5),
                    new JSONObject().put("Authorization", "token-1"),
                    response -> answer[0] = response, error -> { throw new AssertionError(error); }));
            for (int i = 0; i < 1000 && answer[0] == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            EventBus.getDefault().unregister(this);
            queue.stop();
            server.stop();
        }
        assertNotNull(answer[0]);
        // The server echoes the parsed body under "body" and the received headers under "headers",
        // so both values come back unchanged.
        assertEquals(52.5, answer[0].getJSONObject("body").getDouble("lat"), 0);
        assertEquals("token-1", answer[0].getJSONObject("headers").getString("Authorization"));
        synchronized (this) {
            assertEquals(1, posted.size());
            assertEquals(answer[0].toString(), posted.get(0).getString(b$b.I("")));
        }
    }

    @Test
    public void responseRules() {
        // Never queued; parseNetworkResponse is called directly on hand-built NetworkResponse
        // objects.
        HttpRequest request = new HttpRequest(Request.Method.GET, "http://127.0.0.1/", null, new JSONObject(), r -> {}, e -> {});

        Response<JSONObject> empty = request.parseNetworkResponse(new NetworkResponse(200, new byte[0], false, 0, new ArrayList<>()));
        // Status 200 with zero bytes yields an empty JSONObject, not a parse error.
        assertEquals(0, empty.result.length());

        Response<JSONObject> partial = request.parseNetworkResponse(new NetworkResponse(206, "{}".getBytes(), false, 0, new ArrayList<>()));
        // Status 206 yields an error whose message is the status code, even though the body "{}"
        // is valid JSON.
        assertEquals("206", partial.error.getMessage());
    }
}
