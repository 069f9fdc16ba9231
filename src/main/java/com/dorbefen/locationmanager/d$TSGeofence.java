/*
 * J only hands back the very reference it receives, so a null argument yields null.
 */
package com.dorbefen.locationmanager;

/**
 * Stand-in for the module's string-hiding helper: it decodes nothing and
 * returns the text it is given, so the hidden strings stay hidden.
 */
public class d$TSGeofence {
    public static String J(String text) {
        return text;
    }
}
