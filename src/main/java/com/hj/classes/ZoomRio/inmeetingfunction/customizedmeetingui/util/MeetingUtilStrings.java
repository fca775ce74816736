/*
 * Single static method that hands its argument to AndroidUtils.decode and returns the result.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class MeetingUtilStrings {
    public static String get(String str) {
        return AndroidUtils.decode(str);
    }
}
