/*
 * Passes a string to AndroidUtils.decode and returns that result unchanged.
 */
package com.hj.classes.ZoomRio.auth.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigStrings {
    public static String get(String str) {
        return AndroidUtils.decode(str);
    }
}
