/*
 * All six static methods pass their argument unchanged to AndroidUtils.decode and return its
 * result. Any of them gives the same output for the same input, so callers may use whichever name
 * they like.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class DisplayNameStrings {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String get(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getText(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getValue(String str) {
        return AndroidUtils.decode(str);
    }

    public static String pattern(String str) {
        return AndroidUtils.decode(str);
    }
}
