/*
 * Forwards the string to BookInfo.decode and returns that call's result.
 */
package com.hj.classes.Models;

public class ContraintKeys {
    public static String key(String str) {
        return BookInfo.decode(str);
    }
}
