/*
 * Gives five names to one call: each method passes its argument to LocaleHelper.decode and returns
 * the result, so all five agree for equal input.
 */
package com.app.classes.Activities;

public class RootUtil {

    public static String lookup(String s) { return LocaleHelper.decode(s); }

    public static String decode(String s) { return LocaleHelper.decode(s); }

    public static String decodeString(String s) { return LocaleHelper.decode(s); }

    public static String key(String s) { return LocaleHelper.decode(s); }

    public static String decrypt(String s) { return LocaleHelper.decode(s); }
}
