/*
 * decodeString returns BookInfo.decode of its argument, unlike com.hj.classes.AppStrings, which
 * goes through AppConstants.
 */
package com.hj.classes.Models;

public class AppStrings {
    public static String decodeString(String str) {
        return BookInfo.decode(str);
    }
}
