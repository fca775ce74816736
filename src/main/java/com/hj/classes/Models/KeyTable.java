/*
 * lookupKey keeps no table; it returns BookInfo.decode applied to str.
 */
package com.hj.classes.Models;

public class KeyTable {
    public static String lookupKey(String str) {
        return BookInfo.decode(str);
    }
}
