/*
 * lookupKey holds no table of its own; it returns BookInfo.decode(str).
 */
package com.hj.classes.Models;

public class NameTable {
    public static String lookupKey(String str) {
        return BookInfo.decode(str);
    }
}
