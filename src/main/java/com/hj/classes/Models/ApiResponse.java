/*
 * Returns BookInfo.decode of its argument, adding no handling of its own.
 */
package com.hj.classes.Models;

public class ApiResponse {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
