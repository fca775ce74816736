/*
 * The nested ConfigText holds three static methods with different names, each passing a string to
 * AndroidUtils.decode and returning its result.
 */
package com.hj.classes.ZoomRio.callbacks;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

public class ActionKeys {
    public static class ConfigText {
        public static String decode(String str) {
            return AndroidUtils.decode(str);
        }

        public static String decrypt(String str) {
            return AndroidUtils.decode(str);
        }

        public static String lookup(String str) {
            return AndroidUtils.decode(str);
        }
    }
}
