/*
 * Static helper that returns AndroidUtils.decode applied to its argument.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class SettingsKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
