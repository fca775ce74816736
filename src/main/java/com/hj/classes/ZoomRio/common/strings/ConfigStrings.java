/*
 * getText returns AndroidUtils.decode of its argument and adds no processing of its own.
 */
package com.hj.classes.ZoomRio.common.strings;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigStrings {
    public static String getText(String str) {
        return AndroidUtils.decode(str);
    }
}
