/*
 * Static lookupKey forwards its argument to BookInfo.decode and returns that.
 */
package com.hj.classes.Models;

public class LabelTable {
    public static String lookupKey(String str) {
        return BookInfo.decode(str);
    }
}
