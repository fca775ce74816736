/*
 * Both static methods hand their argument to AndroidUtils.decode and return its result, so either
 * name gives the same output.
 */
package com.hj.classes.ZoomRio.json;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ErrorJsonKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String key(String str) {
        return AndroidUtils.decode(str);
    }
}
