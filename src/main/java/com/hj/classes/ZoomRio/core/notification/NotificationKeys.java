/*
 * decode passes its string to AndroidUtils.decode and returns that result unchanged.
 */
package com.hj.classes.ZoomRio.core.notification;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class NotificationKeys {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
