/*
 * decodeText returns BookInfo.decode of the input, with no extra steps.
 */
package com.hj.classes.Models;

public class ModelStringDecoder {
    public static String decodeText(String str) {
        return BookInfo.decode(str);
    }
}
