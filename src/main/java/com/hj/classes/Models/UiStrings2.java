/*
 * Passes its argument to BookInfo.decode and returns that result unchanged.
 */
package com.hj.classes.Models;

public class UiStrings2 {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
