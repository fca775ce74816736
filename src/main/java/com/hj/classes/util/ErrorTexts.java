/*
 * value forwards its argument to AppConstants.decode and returns that result.
 */
package com.hj.classes.util;

import com.hj.classes.AppConstants;

public class ErrorTexts {
    public static String value(String str) {
        return AppConstants.decode(str);
    }
}
