package com.dorbefen.locationmanager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings {
    public static String TAG = d$TSGeofence.J("");
    public static ArrayList<SettingDefinition> settings = new ArrayList<>();
    public static Bundle values;

    private static SharedPreferences preferences;

    static {
        initSettings();
    }

    private static void initSettings() {
        values = new Bundle();

        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.FLOAT));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.LONG));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.STRING));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.LONG));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.STRING));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.STRING));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.BOOLEAN));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.JSONOBJECT));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.JSONOBJECT));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.STRING));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.STRING));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.STRING));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.INTEGER));
        settings.add(new SettingDefinition(d$TSGeofence.J(""), SettingDefinition.JSONOBJECT));
    }

    public static ArrayList<SettingDefinition> all() {
        return settings;
    }
    public static void init(SharedPreferences prefs) {
        preferences = prefs;
    }

    public static void load() {
        values.putBoolean(b$b.I(""), preferences.getBoolean(b$b.I(""), false));
        values.putBoolean(b$b.I(""), preferences.getBoolean(b$b.I(""), false));

        JSONObject conf;
        try {
            conf = new JSONObject(preferences.getString(b$b.I(""), b$b.I("")));
        } catch (JSONException e) {
            conf = new JSONObject();
            e.printStackTrace();
            Log.w(TAG, b$b.I(""));
        }
        for (int i=0,len=settings.size();i<len;i++) {
            SettingDefinition setting = settings.get(i);

            if (!conf.has(setting.key)) continue;
            try {
                switch (setting.type) {
                    case SettingDefinition.BOOLEAN:
                        values.putBoolean(setting.key, conf.getBoolean(setting.key));
                        break;
                    case SettingDefinition.STRING:
                        values.putString(setting.key, conf.getString(setting.key));
                        break;
                    case SettingDefinition.INTEGER:
                        values.putInt(setting.key, conf.getInt(setting.key));
                        break;
                    case SettingDefinition.FLOAT:
                        values.putFloat(setting.key, (float) conf.getDouble(setting.key));
                        break;
                    case SettingDefinition.LONG:
                        values.putLong(setting.key, conf.getLong(setting.key));
                        break;
                    case SettingDefinition.JSONOBJECT:
                        values.putString(setting.key, conf.getJSONObject(setting.key).toString());
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.w(TAG, b$b.I("") + setting.key + b$b.I(""));
            }
        }
    }

    public static void print() {
        String text = "";
        Log.i(TAG, d$TSGeofence.J("") + values.getBoolean(d$TSGeofence.J(""), false));
        Log.i(TAG, d$TSGeofence.J("") + values.getBoolean(d$TSGeofence.J(""), false));

        for (int i=0,len=settings.size();i<len;i++) {
            SettingDefinition setting = settings.get(i);
            if (setting.key.equalsIgnoreCase(d$TSGeofence.J("")) || setting.key.equalsIgnoreCase(d$TSGeofence.J(""))) continue;
            switch (setting.type) {
                case SettingDefinition.BOOLEAN:
                    text = setting.key + d$TSGeofence.J("") + values.getBoolean(setting.key);
                    break;
                case SettingDefinition.STRING:
                    text = setting.key + d$TSGeofence.J("") + values.getString(setting.key);
                    break;
                case SettingDefinition.INTEGER:
                    text = setting.key + d$TSGeofence.J("") + values.getInt(setting.key);
                    break;
                case SettingDefinition.FLOAT:
                    text = setting.key + d$TSGeofence.J("") + values.getFloat(setting.key);
                    break;
                case SettingDefinition.LONG:
                    text = setting.key + d$TSGeofence.J("") + values.getLong(setting.key);
                    break;
                case SettingDefinition.JSONOBJECT:
                    text = setting.key + d$TSGeofence.J("") + values.getString(setting.key);
                    break;
            }
            Log.i(TAG, d$TSGeofence.J("") + text);
        }
    }
}
