/*
 * Static decode delegates to BookInfo.decode and returns the decoded string.
 */
package com.hj.classes.Models;

public class KeyDecoder {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
