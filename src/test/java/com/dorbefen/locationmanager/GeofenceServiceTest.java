/*
 * Checks how GeofenceService turns a geofencing intent into an EventBus event. Each test registers
 * for GeofencingEvent and leaves a sticky charging broadcast. It builds an intent with the Play
 * services extra keys and runs the service synchronously. It then inspects what was posted or
 * logged.
 */
package com.dorbefen.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GeofenceServiceTest {
    private final List<GeofencingEvent> posted = new ArrayList<>();

    public void onEvent(GeofencingEvent event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(b$b.I("")).putExtra(b$b.I(""), BatteryManager.BATTERY_STATUS_CHARGING));
    }

    @After
    public void tearDown() {
        // The default EventBus outlives this test instance, so without this, later tests would
        // still deliver into this instance's stale list.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Puts the transition code, a serialized geofence list and the triggering location, all at lat
     * and lng, under the extra keys Play services uses. The geofence has a 100 m radius, never
     * expires and watches enter and exit.
     */
    static Intent geofenceIntent(int transition, double lat, double lng) {
        Geofence geofence = new Geofence.Builder().setRequestId("home")
                .setCircularRegion(lat, lng, 100).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
        // The geofence_list extra holds byte arrays, so the geofence is marshalled from a Parcel,
        // and the Parcel is recycled only after its bytes are taken.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", location);
    }

    private static void handle(Intent intent) {
        Robolectric.buildIntentService(GeofenceService.class, intent).create().handleIntent();
    }

    @Test
    public void enterIsPostedWithBatteryState() {
        handle(geofenceIntent(Geofence.GEOFENCE_TRANSITION_ENTER, 52.52, 13.40));

        assertEquals(1, posted.size());
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, posted.get(0).getGeofenceTransition());
        // The location's extras carry a true boolean, which follows from the charging broadcast
        // sent in setUp.
        assertTrue(posted.get(0).getTriggeringLocation().getExtras().getBoolean(b$b.I("")));
    }

    @Test
    public void errorAndDwellPostNothing() {
        // An intent with only an error code and no transition must be logged at ERROR, with the
        // code "1000" as its whole message.
        handle(new Intent().putExtra("gms_error_code", 1000));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.ERROR && l.msg.equals("1000")));

        // Dwell is not a transition the service posts, so after both intents the list must still
        // be empty.
        handle(geofenceIntent(Geofence.GEOFENCE_TRANSITION_DWELL, 52.52, 13.40));
        assertEquals(0, posted.size());
    }
}
