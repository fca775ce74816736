/*
 * Both methods pass their argument unchanged to AppConstants.decode and return its result.
 */
package com.hj.classes.Network;

public class NetworkStrings {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }

    public static String getLogTag(String str) {
        return AppConstants.decode(str);
    }
}
