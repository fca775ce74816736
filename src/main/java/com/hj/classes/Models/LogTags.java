/*
 * Static decode passes the string to BookInfo.decode and returns its output.
 */
package com.hj.classes.Models;

public class LogTags {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
