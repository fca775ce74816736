/*
 * Forwards its argument to AppConstants.decode and returns that result unchanged.
 */
package com.hj.classes.strings;

import com.hj.classes.AppConstants;

public class TextDecoder {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }
}
