/*
 * value passes its argument to BookInfo.decode and returns that result.
 */
package com.hj.classes.Models;

public class SessionPrefKeys {
    public static String value(String str) {
        return BookInfo.decode(str);
    }
}
