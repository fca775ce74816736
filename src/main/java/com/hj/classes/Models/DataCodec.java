/*
 * Delegates the given string entirely to BookInfo.decode and returns its output.
 */
package com.hj.classes.Models;

public class DataCodec {
    public static String decodeValue(String str) {
        return BookInfo.decode(str);
    }
}
