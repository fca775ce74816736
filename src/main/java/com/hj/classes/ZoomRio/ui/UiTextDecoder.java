/*
 * Returns the AndroidUtils.decode result for the given string, unchanged.
 */
package com.hj.classes.ZoomRio.ui;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class UiTextDecoder {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
