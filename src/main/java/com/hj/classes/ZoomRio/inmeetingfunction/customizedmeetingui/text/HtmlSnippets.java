/*
 * Single static method that hands its argument to AndroidUtils.decode and returns the result.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.text;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class HtmlSnippets {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
