/*
 * Returns BookInfo.decode applied to the given string, with no other processing.
 */
package com.hj.classes.Models;

public class DocumentIntent {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
