/*
 * Single static pass-through: the argument goes to BookInfo.decode, and its result comes back.
 */
package com.hj.classes.Models;

public class Decoder {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
