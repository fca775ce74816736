/*
 * Passes the input string to BookInfo.decode and hands back that result.
 */
package com.hj.classes.Models;

public class IntentStrings {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
