package com.dorbefen.locationmanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void loadWithoutStoredConfigWarnsAndKeepsFlagOff() {
        Settings.init(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        Settings.load();
        Settings.print();

        assertTrue(Settings.values.containsKey(b$b.I("")));
        assertFalse(Settings.values.getBoolean(b$b.I(""), true));
        assertTrue(ShadowLog.getLogsForTag(Settings.TAG).stream().anyMatch(l -> l.type == Log.WARN));
        assertTrue(ShadowLog.getLogsForTag(Settings.TAG).stream().anyMatch(l -> l.type == Log.INFO));
    }
}
