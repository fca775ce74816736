/*
 * Static value returns BookInfo.decode applied to the given string, nothing more.
 */
package com.hj.classes.Models;

public class HtmlParts {
    public static String value(String str) {
        return BookInfo.decode(str);
    }
}
