/*
 * Passes its argument to BookInfo.decode and returns what that gives back.
 */
package com.hj.classes.Models;

public class AccountStrings {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
