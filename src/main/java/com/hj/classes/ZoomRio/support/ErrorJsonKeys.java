/*
 * Both static methods pass their argument to AndroidUtils.decode and return its result, so they
 * behave identically.
 */
package com.hj.classes.ZoomRio.support;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ErrorJsonKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String lookupKey(String str) {
        return AndroidUtils.decode(str);
    }
}
