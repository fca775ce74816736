/*
 * Static decode forwards str to BookInfo.decode and returns that value.
 */
package com.hj.classes.Models;

public class ModelValues {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
