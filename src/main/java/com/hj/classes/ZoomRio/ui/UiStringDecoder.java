/*
 * Passes the argument to AndroidUtils.decode and returns the result.
 */
package com.hj.classes.ZoomRio.ui;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class UiStringDecoder {
    public static String decodeUi(String str) {
        return AndroidUtils.decode(str);
    }
}
