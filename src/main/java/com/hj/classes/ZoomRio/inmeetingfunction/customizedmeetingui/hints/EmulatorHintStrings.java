/*
 * Single static method that hands its argument to AndroidUtils.decode and returns the result.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.hints;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class EmulatorHintStrings {
    public static String getText(String str) {
        return AndroidUtils.decode(str);
    }
}
