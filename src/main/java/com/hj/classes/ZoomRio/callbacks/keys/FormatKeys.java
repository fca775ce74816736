/*
 * Three static methods with different names, all returning AndroidUtils.decode of their argument,
 * so any of them gives the same result.
 */
package com.hj.classes.ZoomRio.callbacks.keys;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeString(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookup(String str) {
        return AndroidUtils.decode(str);
    }
}
