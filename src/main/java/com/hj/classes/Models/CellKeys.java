/*
 * Passes the given string unchanged to BookInfo.decode and returns that result.
 */
package com.hj.classes.Models;

public class CellKeys {
    public static String cellKey(String str) {
        return BookInfo.decode(str);
    }
}
