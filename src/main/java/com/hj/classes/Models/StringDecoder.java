/*
 * Each of its three static methods returns BookInfo.decode of its argument, so all three give the
 * same result for the same input.
 */
package com.hj.classes.Models;

public class StringDecoder {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeInfo(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeString(String str) {
        return BookInfo.decode(str);
    }
}
