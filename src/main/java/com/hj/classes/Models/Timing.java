package com.hj.classes.Models;

public class Timing {
    public static String decode(String str) {
        return BookInfo.decode(str);
    }

    public static String decodeText(String str) {
        return BookInfo.decode(str);
    }

    public static String decrypt(String str) {
        return BookInfo.decode(str);
    }

    public static String getAction(String str) {
        return BookInfo.decode(str);
    }

    public static String getKey(String str) {
        return BookInfo.decode(str);
    }

    public static String label(String str) {
        return BookInfo.decode(str);
    }

    public static String text(String str) {
        return BookInfo.decode(str);
    }
}
