package com.hj.classes.ZoomRio.ui;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

/**
 * Single static method returning AndroidUtils.decode applied to its argument.
 */
public class FormatKeys2 {
    public static String get(String str) {
        return AndroidUtils.decode(str);
    }
}
