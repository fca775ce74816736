/*
 * decode forwards its argument to BookInfo.decode and returns that result.
 */
package com.hj.classes.Models;

public class SecretStrings {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
