/*
 * Its only method returns BookInfo.decode of the argument, with nothing added.
 */
package com.hj.classes.Models;

public class Key {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
