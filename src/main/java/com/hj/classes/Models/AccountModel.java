/*
 * Returns BookInfo.decode of the given string, with no other processing.
 */
package com.hj.classes.Models;

public class AccountModel {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
