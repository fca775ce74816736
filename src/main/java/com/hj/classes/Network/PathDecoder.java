package com.hj.classes.Network;

/**
 * Forwards the given string to AppConstants.decode and returns its result.
 */
public class PathDecoder {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }
}
