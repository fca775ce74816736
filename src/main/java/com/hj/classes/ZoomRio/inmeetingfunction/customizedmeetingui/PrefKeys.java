/*
 * Static helper that returns AndroidUtils.decode applied to its argument.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class PrefKeys {
    public static String prefKey(String str) {
        return AndroidUtils.decode(str);
    }
}
