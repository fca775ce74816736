package com.hj.classes.Models;

public class Message2 {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String label(String s) { return BookInfo.decode(s); }

    public static String prefKey(String s) { return BookInfo.decode(s); }

    public static String decodeText(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }
}
