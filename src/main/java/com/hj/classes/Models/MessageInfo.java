/*
 * Static decode returns BookInfo.decode of the given string unchanged.
 */
package com.hj.classes.Models;

public class MessageInfo {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
