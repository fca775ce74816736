/*
 * Seven static methods with different names, each passing a string to AndroidUtils.decode and
 * returning the result; none adds work of its own, so choosing among them changes nothing.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class MeetingStrings {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeAction(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String get(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getMeetingString(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getString(String str) {
        return AndroidUtils.decode(str);
    }

    public static String resolveKey(String str) {
        return AndroidUtils.decode(str);
    }
}
