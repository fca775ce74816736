/*
 * Passes a string to AndroidUtils.decode and returns the result unchanged.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

public class MeetingTextDecoder {
    public static String decode(String str) {
        return AndroidUtils.decode(str);
    }
}
