/*
 * Pairs a settings key with one of the type codes declared here, BOOLEAN 0 through JSONOBJECT 5;
 * both fields are public and can be reassigned.
 */
package com.dorbefen.locationmanager;

public class SettingDefinition {
    public static final int BOOLEAN = 0;
    public static final int STRING = 1;
    public static final int INTEGER = 2;
    public static final int FLOAT = 3;
    public static final int LONG = 4;
    public static final int JSONOBJECT = 5;

    public String key;
    public int type;

    public SettingDefinition(String key, int type) {
        this.key = key;
        this.type = type;
    }
}
