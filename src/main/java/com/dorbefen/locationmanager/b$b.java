package com.dorbefen.locationmanager;

/**
 * Stand-in for the module's second string-hiding helper: it decodes nothing
 * and returns the text it is given, so the hidden strings stay hidden.
 */
public class b$b {
    public static String I(String text) {
        return text;
    }
}
