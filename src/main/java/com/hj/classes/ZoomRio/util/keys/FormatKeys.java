/*
 * resolveKey returns the AndroidUtils.decode result for the string.
 */
package com.hj.classes.ZoomRio.util.keys;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String resolveKey(String str) {
        return AndroidUtils.decode(str);
    }
}
