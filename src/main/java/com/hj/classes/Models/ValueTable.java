/*
 * Passes its argument to BookInfo.decode and returns that result unchanged.
 */
package com.hj.classes.Models;

public class ValueTable {
    public static String lookupKey(String str) {
        return BookInfo.decode(str);
    }
}
