/*
 * Five static methods under different names each pass their argument unchanged to
 * AppConstants.decode, so every name returns the same result for the same input.
 */
package com.hj.classes.storage;

import com.hj.classes.AppConstants;

public class AesCipher {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }

    public static String decodeString(String str) {
        return AppConstants.decode(str);
    }

    public static String decrypt(String str) {
        return AppConstants.decode(str);
    }

    public static String getText(String str) {
        return AppConstants.decode(str);
    }

    public static String label(String str) {
        return AppConstants.decode(str);
    }
}
