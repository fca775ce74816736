/*
 * Four static aliases (decode, decrypt, getValue and jsonKey) each return BookInfo.decode of the
 * argument, so all of them give identical results.
 */
package com.hj.classes.Models;

public class Cell {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decrypt(String str) {
        return BookInfo.decode(str);
    }

    public static String getValue(String str) {
        return BookInfo.decode(str);
    }

    public static String jsonKey(String str) {
        return BookInfo.decode(str);
    }
}
