/*
 * decode hands its argument to BookInfo.decode and returns the result unchanged.
 */
package com.hj.classes.Models;

public class ReportInfo {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
