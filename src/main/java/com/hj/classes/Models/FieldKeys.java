/*
 * Static decode passes its argument straight to BookInfo.decode and returns that.
 */
package com.hj.classes.Models;

public class FieldKeys {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
