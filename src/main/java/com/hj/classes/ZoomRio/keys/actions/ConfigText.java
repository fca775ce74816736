/*
 * Single static method returning AndroidUtils.decode applied to its argument.
 */
package com.hj.classes.ZoomRio.keys.actions;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigText {
    public static String getKey(String str) {
        return AndroidUtils.decode(str);
    }
}
