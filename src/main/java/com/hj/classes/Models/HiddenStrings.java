/*
 * Wraps BookInfo.decode under a static decode method with the same signature.
 */
package com.hj.classes.Models;

public class HiddenStrings {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
