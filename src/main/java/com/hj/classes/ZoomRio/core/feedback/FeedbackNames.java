/*
 * Passes a string to AndroidUtils.decode and returns that result unchanged.
 */
package com.hj.classes.ZoomRio.core.feedback;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FeedbackNames {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
