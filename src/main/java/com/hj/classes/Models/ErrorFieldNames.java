/*
 * Static value(str) just forwards to BookInfo.decode and returns its result.
 */
package com.hj.classes.Models;

public class ErrorFieldNames {
    public static String value(String str) {
        return BookInfo.decode(str);
    }
}
