/*
 * decode, getValue and key are three names for one operation: each returns AndroidUtils.decode of
 * the argument.
 */
package com.hj.classes.ZoomRio.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ErrorJsonKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getValue(String str) {
        return AndroidUtils.decode(str);
    }

    public static String key(String str) {
        return AndroidUtils.decode(str);
    }
}
