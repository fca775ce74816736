/*
 * Forwards the given string to AppConstants.decode and returns its result.
 */
package com.hj.classes.Network;

public class NetworkStringDecoder {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }
}
