/*
 * Passes a string straight to AppConstants.decode and returns its result.
 */
package com.hj.classes.helpers;

import com.hj.classes.AppConstants;

public class TextHelper {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }
}
