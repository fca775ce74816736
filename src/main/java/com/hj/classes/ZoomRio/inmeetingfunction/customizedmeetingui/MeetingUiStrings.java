/*
 * decode, decrypt and getPrefix all return AndroidUtils.decode of their argument and behave the
 * same way.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class MeetingUiStrings {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getPrefix(String str) {
        return AndroidUtils.decode(str);
    }
}
