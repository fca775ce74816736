/*
 * decode returns whatever BookInfo.decode returns for the same argument.
 */
package com.hj.classes.Models;

public class ResultInfo {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
