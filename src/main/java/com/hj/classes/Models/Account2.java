/*
 * Groups seven static string helpers that all return BookInfo.decode of their argument. They
 * differ only in name, so swapping one for another changes nothing, and null or empty input gets
 * whatever BookInfo.decode does with it.
 */
package com.hj.classes.Models;

public class Account2 {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decode4(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeKey(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeText2(String str) {
        return BookInfo.decode(str);
    }

    public static String decrypt(String str) {
        return BookInfo.decode(str);
    }

    public static String get(String str) {
        return BookInfo.decode(str);
    }

    public static String resolveKey(String str) {
        return BookInfo.decode(str);
    }
}
