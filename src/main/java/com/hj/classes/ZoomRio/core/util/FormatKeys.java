/*
 * decode and get can be used in place of each other: both return AndroidUtils.decode applied to
 * the given string.
 */
package com.hj.classes.ZoomRio.core.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String get(String str) {
        return AndroidUtils.decode(str);
    }
}
