/*
 * Hands its string argument to BookInfo.decode and returns whatever that yields.
 */
package com.hj.classes.Models;

public class ContentGroup {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
