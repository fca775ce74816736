/*
 * Offers four static names that each pass the string unchanged to BookInfo.decode, so they return
 * identical results for the same input.
 */
package com.hj.classes.Models;

public class DeviceInfo {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeString(String str) {
        return BookInfo.decode(str);
    }

    public static String decrypt(String str) {
        return BookInfo.decode(str);
    }

    public static String getKey(String str) {
        return BookInfo.decode(str);
    }
}
