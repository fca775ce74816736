package com.hj.classes.Models;

public class Book {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String keyFor(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String key(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }
}
