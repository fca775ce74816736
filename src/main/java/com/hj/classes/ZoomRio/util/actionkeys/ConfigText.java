/*
 * Forwards the argument to AndroidUtils.decode and returns the result.
 */
package com.hj.classes.ZoomRio.util.actionkeys;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigText {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
