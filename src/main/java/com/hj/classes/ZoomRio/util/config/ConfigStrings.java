/*
 * decode and getValue both return AndroidUtils.decode of the argument, so either name can be used.
 */
package com.hj.classes.ZoomRio.util.config;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigStrings {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String getValue(String str) {
        return AndroidUtils.decode(str);
    }
}
