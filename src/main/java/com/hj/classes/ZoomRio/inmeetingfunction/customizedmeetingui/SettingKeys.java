/*
 * Static helper that returns AndroidUtils.decode applied to its argument.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class SettingKeys {
    public static String settingKey(String str) {
        return AndroidUtils.decode(str);
    }
}
