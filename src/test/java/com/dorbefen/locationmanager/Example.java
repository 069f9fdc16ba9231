/*
 * Runs the module end to end in one Robolectric test that asserts nothing and only prints. It
 * loads settings and fakes a charging battery. It feeds GeofenceService an enter and an exit
 * intent. It then sends a POST and a GET through HttpRequest to a local echo server and waits for
 * both answers.
 */
package com.dorbefen.locationmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import appserver.AppServer;

/** Plays the hosts' part: the app, the system with Play services, and the app's server. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * EventBus delivers to methods named onEvent by parameter type, so geofence events and Bundles
     * reach separate handlers.
     */
    public void onEvent(GeofencingEvent event) {
        System.out.println("geofence event: transition " + event.getGeofenceTransition() + " at "
                + event.getTriggeringLocation() + " extras " + event.getTriggeringLocation().getExtras());
    }

    public void onEvent(Bundle bundle) {
        System.out.println("bundle posted: " + bundle);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Settings.init(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        Settings.load();
        Settings.print();
        // Registered before the service runs, so events posted during handleIntent reach the
        // handlers above.
        EventBus.getDefault().register(this);

        // Sent sticky, so the charging status stays available after this call for the service runs
        // below.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(b$b.I("")).putExtra(b$b.I(""), BatteryManager.BATTERY_STATUS_CHARGING));
        Robolectric.buildIntentService(GeofenceService.class,
                GeofenceServiceTest.geofenceIntent(Geofence.GEOFENCE_TRANSITION_ENTER, 52.52, 13.40)).create().handleIntent();
        Robolectric.buildIntentService(GeofenceService.class,
                GeofenceServiceTest.geofenceIntent(Geofence.GEOFENCE_TRANSITION_EXIT, 48.14, 11.58)).create().handleIntent();

        AppServer server = new AppServer();
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        // Both listeners count into this, so the wait below ends once each request has an answer,
        // success or error.
        AtomicInteger answers = new AtomicInteger();
        Response.Listener<JSONObject> listener = response -> {
            System.out.println("response: " + response);
            answers.incrementAndGet();
        };
        Response.ErrorListener errorListener = error -> {
            System.out.println("error: " + error);
            answers.incrementAndGet();
        };
        queue.add(new HttpRequest(Request.Method.POST, server.url(), new JSONObject().put("lat", 52.52).put("lng", 13.40),
                new JSONObject().put("Authorization", "token-1"), listener, errorListener));
        // With no request body, AppServer replies 204 and sends no body, so this shows how
        // HttpRequest handles an empty answer.
        queue.add(new HttpRequest(Request.Method.GET, server.url(), null, new JSONObject(), listener, errorListener));
        // Volley delivers results by posting to the main looper, which Robolectric runs only when
        // idle() is called. Up to 1000 rounds of 10 ms give about ten seconds.
        for (int i = 0; i < 1000 && answers.get() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        queue.stop();
        server.stop();
        EventBus.getDefault().unregister(this);
    }
}
