/*
 * decodeString forwards its argument to BookInfo.decode and returns the result.
 */
package com.hj.classes.Models;

public class ModelCodec {
    public static String decodeString(String str) {
        return BookInfo.decode(str);
    }
}
