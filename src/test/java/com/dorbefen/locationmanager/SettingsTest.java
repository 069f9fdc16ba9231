/*
 * Tests Settings.load against empty stored preferences and against a proxy that serves a fixed
 * JSON config.
 */
package com.dorbefen.locationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.lang.reflect.Proxy;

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

        // With nothing stored, load still puts the key read through b$b.I into values, set to
        // false, and logs a warning. Print adds INFO lines.
        assertTrue(Settings.values.containsKey(b$b.I("")));
        assertFalse(Settings.values.getBoolean(b$b.I(""), true));
        assertTrue(ShadowLog.getLogsForTag(Settings.TAG).stream().anyMatch(l -> l.type == Log.WARN));
        assertTrue(ShadowLog.getLogsForTag(Settings.TAG).stream().anyMatch(l -> l.type == Log.INFO));
    }

    @Test
    public void loadKeepsTheFractionOfAFloatSetting() {
        // Every SharedPreferences call returns its second argument, the default, except getString,
        // which returns a JSON object with ratio 0.5.
        SharedPreferences prefs = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SharedPreferences.class},
                (proxy, method, args) -> method.getName().equals("getString") ? "{\"ratio\": 0.5}" : args[1]);
        SettingDefinition ratio = new SettingDefinition("ratio", SettingDefinition.FLOAT);
        // all() is shared static state, so the extra definition is removed in finally to keep it
        // from other tests.
        Settings.all().add(ratio);
        try {
            Settings.init(prefs);
            Settings.load();
        } finally {
            Settings.all().remove(ratio);
        }

        // An exact 0.5 shows load kept the fraction when reading a FLOAT setting.
        assertEquals(0.5f, Settings.values.getFloat("ratio"), 0f);
    }
}
