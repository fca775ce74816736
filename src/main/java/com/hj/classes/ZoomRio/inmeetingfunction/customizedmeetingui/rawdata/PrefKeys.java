/*
 * All five static methods pass their argument unchanged to AndroidUtils.decode and return its
 * result. Every name yields the same output for the same input.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class PrefKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeText(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getKey(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getMessageKey(String str) {
        return AndroidUtils.decode(str);
    }
}
