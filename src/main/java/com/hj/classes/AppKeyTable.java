/*
 * Looks up a key by returning AppConstants.decode of the given string.
 */
package com.hj.classes;

public class AppKeyTable {
    public static String lookupKey(String str) {
        return AppConstants.decode(str);
    }
}
