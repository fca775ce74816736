/*
 * getPercentSuffix returns AndroidUtils.decode of its argument and does no percent handling of its
 * own.
 */
package com.hj.classes.ZoomRio.util.actions;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigText {
    public static String getPercentSuffix(String str) {
        return AndroidUtils.decode(str);
    }
}
