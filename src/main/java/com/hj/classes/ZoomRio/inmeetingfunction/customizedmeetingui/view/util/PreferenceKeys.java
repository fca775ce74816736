/*
 * All four static methods pass their argument unchanged to AndroidUtils.decode and return its
 * result. Each name gives the same output for the same input.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class PreferenceKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeText(String str) {
        return AndroidUtils.decode(str);
    }

    public static String key(String str) {
        return AndroidUtils.decode(str);
    }

    public static String resolve(String str) {
        return AndroidUtils.decode(str);
    }
}
