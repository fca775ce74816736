/*
 * Passes its argument to BookInfo.decode and returns that result unchanged.
 */
package com.hj.classes.Models;

public class UriStringDecoder {
    public static String decodeText(String str) {
        return BookInfo.decode(str);
    }
}
