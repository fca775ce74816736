/*
 * Passes its argument to BookInfo.decode and returns that result unchanged.
 */
package com.hj.classes.Models;

public class TextResolver {
    public static String resolveText(String str) {
        return BookInfo.decode(str);
    }
}
