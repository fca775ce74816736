/*
 * decrypt only forwards its argument to AppConstants.decode; no cipher runs here.
 */
package com.hj.classes.utils;

import com.hj.classes.AppConstants;

public class CipherHelper {
    public static String decrypt(String str) {
        return AppConstants.decode(str);
    }
}
