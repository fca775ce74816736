/*
 * Both static methods hand their argument to AndroidUtils.decode, so they return identical results
 * for the same input.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class HtmlSnippets {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decodeString(String str) {
        return AndroidUtils.decode(str);
    }
}
