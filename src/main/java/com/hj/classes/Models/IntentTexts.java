/*
 * Static value returns whatever BookInfo.decode produces for the given string.
 */
package com.hj.classes.Models;

public class IntentTexts {
    public static String value(String str) {
        return BookInfo.decode(str);
    }
}
