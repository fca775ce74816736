/*
 * lookupKey does no table lookup itself; it returns BookInfo.decode of str.
 */
package com.hj.classes.Models;

public class FieldTable {
    public static String lookupKey(String str) {
        return BookInfo.decode(str);
    }
}
