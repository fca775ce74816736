/*
 * Five static methods under different names, each returning AndroidUtils.decode of its argument,
 * so they give the same output for the same input.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class MeetingSettingKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getResultKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getSettingKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String settingKey(String str) {
        return AndroidUtils.decode(str);
    }
}
