/*
 * Static value returns BookInfo.decode of the given string, with no caching.
 */
package com.hj.classes.Models;

public class LoginPrefKeys {
    public static String value(String str) {
        return BookInfo.decode(str);
    }
}
