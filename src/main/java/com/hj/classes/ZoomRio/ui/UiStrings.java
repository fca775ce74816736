/*
 * Six static methods that differ only in name. Each one returns AndroidUtils.decode of its
 * argument, so they can be used in place of one another, and a change to decoding belongs in
 * AndroidUtils.
 */
package com.hj.classes.ZoomRio.ui;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class UiStrings {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeString(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeText(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String get(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookup(String str) {
        return AndroidUtils.decode(str);
    }
}
