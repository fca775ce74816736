/*
 * All six static methods pass their argument unchanged to AndroidUtils.decode and return its
 * result. The names differ but the behaviour is identical, so swapping one call for another
 * changes nothing.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class LogTags {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getKeyName(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getStoredKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookup(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookupKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String resolveKey(String str) {
        return AndroidUtils.decode(str);
    }
}
