/*
 * Passes the string to LocaleHelper.decode and returns its result unchanged.
 */
package com.app.classes.Activities;

public class StringDecoder {
    public static String decode(String str) {
        return LocaleHelper.decode(str);
    }
}
