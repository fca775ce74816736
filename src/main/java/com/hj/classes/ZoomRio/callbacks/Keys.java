/*
 * A nested FormatKeys class whose label method returns AndroidUtils.decode of the given string.
 */
package com.hj.classes.ZoomRio.callbacks;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class Keys {
    public static class FormatKeys {
        public static String label(String str) {
            return AndroidUtils.decode(str);
        }
    }
}
