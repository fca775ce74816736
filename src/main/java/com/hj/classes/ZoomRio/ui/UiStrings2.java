/*
 * Six static methods with different names and one behaviour: each returns AndroidUtils.decode of
 * its argument. getColor does no color parsing, so callers receive a plain decoded string.
 */
package com.hj.classes.ZoomRio.ui;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class UiStrings2 {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeString(String str) {
        return AndroidUtils.decode(str);
    }

    public static String get(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getColor(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getValue(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookup(String str) {
        return AndroidUtils.decode(str);
    }
}
