/*
 * Hands the string to LocaleHelper.decode and returns that result as is.
 */
package com.app.classes.Activities;

public class StringDecoderVs {
    public static String decode(String str) {
        return LocaleHelper.decode(str);
    }
}
