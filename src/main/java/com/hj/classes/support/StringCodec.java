/*
 * Its single method passes the string to AppConstants.decode and returns the result.
 */
package com.hj.classes.support;

import com.hj.classes.AppConstants;

public class StringCodec {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }
}
