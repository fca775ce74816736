/*
 * Both static methods, decrypt and value, pass the string to AndroidUtils.decode and return its
 * result.
 */
package com.hj.classes.ZoomRio.callbacks.config;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigStrings {
    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String value(String str) {
        return AndroidUtils.decode(str);
    }
}
