/*
 * getActionName returns AndroidUtils.decode applied to the given string and does nothing more.
 */
package com.hj.classes.ZoomRio.callbacks.actions;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String getActionName(String str) {
        return AndroidUtils.decode(str);
    }
}
