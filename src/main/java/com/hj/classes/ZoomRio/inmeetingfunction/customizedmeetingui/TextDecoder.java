/*
 * Static helper that returns AndroidUtils.decode applied to its argument.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class TextDecoder {
    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }
}
