package com.dorbefen.locationmanager;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import de.greenrobot.event.EventBus;

public class GeofenceService extends IntentService {
    private static final String logTag = d$TSGeofence.J("");

    public GeofenceService() {
        super(d$TSGeofence.J(""));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        Log.i(b$b.I(""), b$b.I("") + geofencingEvent);

        if (geofencingEvent.hasError()) {
            Log.e(b$b.I(""), b$b.I("") + geofencingEvent.getErrorCode());
        } else {

            Location location = geofencingEvent.getTriggeringLocation();
            Bundle extras = location.getExtras();
            if (extras == null) {
                extras = new Bundle();
            }

            // Read the sticky battery broadcast to attach battery state to the location
            IntentFilter ifilter = new IntentFilter(b$b.I(""));
            Intent batteryStatus = registerReceiver(null, ifilter);

            int battery_level = batteryStatus.getIntExtra(b$b.I(""), -1);
            int battery_scale = batteryStatus.getIntExtra(b$b.I(""), -1);
            float battery_pct = (float) battery_level / battery_scale;
            extras.putFloat(b$b.I(""), battery_pct);
            int status = batteryStatus.getIntExtra(b$b.I(""), -1);

            boolean is_charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;

            extras.putBoolean(b$b.I(""), is_charging);

            location.setExtras(extras);

            int transition = geofencingEvent.getGeofenceTransition();
            if (transition == Geofence.GEOFENCE_TRANSITION_ENTER || transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                EventBus.getDefault().post(geofencingEvent);
            }
        }
    }
}
