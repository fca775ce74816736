/*
 * Single static method returning AndroidUtils.decode applied to its argument.
 */
package com.hj.classes.ZoomRio.keys;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ErrorJsonKeys {
    public static String getString(String str) {
        return AndroidUtils.decode(str);
    }
}
