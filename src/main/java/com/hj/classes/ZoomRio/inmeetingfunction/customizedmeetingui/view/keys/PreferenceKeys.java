/*
 * All seven static methods pass their argument unchanged to AndroidUtils.decode and return its
 * result. None of them adds checks or caching, so each name gives the same output for the same
 * input, and changing AndroidUtils.decode changes all of them at once.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class PreferenceKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeString(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getDataKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getMimeType(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookup(String str) {
        return AndroidUtils.decode(str);
    }
}
