/*
 * Its single static decode method simply returns BookInfo.decode of str.
 */
package com.hj.classes.Models;

public class MCQAppConstants {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
