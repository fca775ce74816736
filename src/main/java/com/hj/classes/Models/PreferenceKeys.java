/*
 * getKey passes its argument to BookInfo.decode and returns that result.
 */
package com.hj.classes.Models;

public class PreferenceKeys {
    public static String getKey(String str) {
        return BookInfo.decode(str);
    }
}
