/*
 * Static decode forwards the string to BookInfo.decode and returns its result.
 */
package com.hj.classes.Models;

public class IntentActions {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
