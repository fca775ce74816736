/*
 * Passes a string to AppConstants.decode and returns the result unchanged.
 */
package com.hj.classes;

public class StringDecoder {
    public static String decodeString(String str) {
        return AppConstants.decode(str);
    }
}
