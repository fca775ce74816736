/*
 * A single static method that passes a string to AndroidUtils.decode and returns its result.
 */
package com.hj.classes.ZoomRio.callbacks.Formats;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class FormatKeys {
    public static String decrypt(String str) {
        return AndroidUtils.decode(str);
    }
}
