/*
 * decode and decrypt both forward to AndroidUtils.decode and return its result.
 */
package com.hj.classes.ZoomRio.util.text;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }

    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }
}
