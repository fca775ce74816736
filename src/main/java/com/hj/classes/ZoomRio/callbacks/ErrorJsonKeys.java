/*
 * Five differently named static methods, each passing its string to AndroidUtils.decode and
 * returning the result, so they give the same output for the same input.
 */
package com.hj.classes.ZoomRio.callbacks;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ErrorJsonKeys {
    public static String decodeText(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getLabel(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getTitle(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookupString(String str) {
        return AndroidUtils.decode(str);
    }
}
