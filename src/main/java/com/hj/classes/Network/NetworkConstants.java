/*
 * Forwards the given string to AppConstants.decode and returns its result.
 */
package com.hj.classes.Network;

public class NetworkConstants {
    public static String getPrefKey(String str) {
        return AppConstants.decode(str);
    }
}
