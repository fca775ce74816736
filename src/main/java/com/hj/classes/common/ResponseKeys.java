/*
 * Static pass-through that returns AppConstants.decode applied to the given string.
 */
package com.hj.classes.common;

import com.hj.classes.AppConstants;

public class ResponseKeys {
    public static String getKey(String str) {
        return AppConstants.decode(str);
    }
}
