/*
 * Returns the result of BookInfo.decode for the given string, unchanged.
 */
package com.hj.classes.Models;

public class EntityCodec {
    public static String decodeValue(String str) {
        return BookInfo.decode(str);
    }
}
