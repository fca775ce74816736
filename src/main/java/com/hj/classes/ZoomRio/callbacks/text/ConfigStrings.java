/*
 * lookup returns AndroidUtils.decode of the given string and adds no processing of its own.
 */
package com.hj.classes.ZoomRio.callbacks.text;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ConfigStrings {
    public static String lookup(String str) {
        return AndroidUtils.decode(str);
    }
}
