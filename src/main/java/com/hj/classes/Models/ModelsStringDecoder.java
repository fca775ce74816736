/*
 * decodeString simply returns BookInfo.decode applied to its string argument.
 */
package com.hj.classes.Models;

public class ModelsStringDecoder {
    public static String decodeString(String str) {
        return BookInfo.decode(str);
    }
}
