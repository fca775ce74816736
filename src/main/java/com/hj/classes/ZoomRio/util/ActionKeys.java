/*
 * Contains the nested ConfigText class, whose decode returns AndroidUtils.decode of its argument.
 */
package com.hj.classes.ZoomRio.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ActionKeys {
    public static class ConfigText {
        public static String decode(String str) {
            return AndroidUtils.decode(str);
        }
    }
}
