/*
 * Two aliases, decode and get, each returning AppConstants.decode of the input unchanged.
 */
package com.hj.classes;

public class AppStrings {
    public static String decode(String str) {
        return AppConstants.decode(str);
    }

    public static String get(String str) {
        return AppConstants.decode(str);
    }
}
