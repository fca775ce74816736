/*
 * Both static methods, decode and decrypt, pass the string to BookInfo.decode unchanged.
 */
package com.hj.classes.Models;

public class ModelKeys {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decrypt(String str) {
        return BookInfo.decode(str);
    }
}
