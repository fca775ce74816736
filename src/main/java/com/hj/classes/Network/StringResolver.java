package com.hj.classes.Network;

/**
 * Forwards the given string to AppConstants.decode and returns its result.
 */
public class StringResolver {
    public static String resolveString(String str) {
        return AppConstants.decode(str);
    }
}
