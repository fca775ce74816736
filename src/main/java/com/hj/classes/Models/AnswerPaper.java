/*
 * Forwards the string to BookInfo.decode and returns its result directly.
 */
package com.hj.classes.Models;

public class AnswerPaper {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }
}
