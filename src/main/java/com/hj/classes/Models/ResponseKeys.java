/*
 * decode and getDataKey both call BookInfo.decode with their argument, so they give identical
 * results.
 */
package com.hj.classes.Models;

public class ResponseKeys {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String getDataKey(String str) {
        return BookInfo.decode(str);
    }
}
