/*
 * decode passes its argument to BookInfo.decode and returns that result.
 */
package com.hj.classes.Models;

public class ServiceNames {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
