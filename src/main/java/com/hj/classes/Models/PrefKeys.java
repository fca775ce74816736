/*
 * Both methods pass their argument straight to BookInfo.decode and return that result.
 */
package com.hj.classes.Models;

public class PrefKeys {
    public static String decodeString(String str) {
        return BookInfo.decode(str);
    }

    public static String resolve(String str) {
        return BookInfo.decode(str);
    }
}
