/*
 * getKey returns the AndroidUtils.decode result for the string.
 */
package com.hj.classes.ZoomRio.util.formats;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String getKey(String str) {
        return AndroidUtils.decode(str);
    }
}
