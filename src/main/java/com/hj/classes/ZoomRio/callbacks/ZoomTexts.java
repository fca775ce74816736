/*
 * Passes a string to AndroidUtils.decode and returns that result unchanged.
 */
package com.hj.classes.ZoomRio.callbacks;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ZoomTexts {
    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }
}
