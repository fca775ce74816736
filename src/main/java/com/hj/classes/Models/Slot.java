package com.hj.classes.Models;

public class Slot {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String key(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String get(String s) { return BookInfo.decode(s); }

    public static String getKey(String s) { return BookInfo.decode(s); }

    public static String decode5(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }
}
