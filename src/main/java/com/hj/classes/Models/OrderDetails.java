package com.hj.classes.Models;

public class OrderDetails {

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String logPrefix(String s) { return BookInfo.decode(s); }

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String prefix(String s) { return BookInfo.decode(s); }

    public static String getAction(String s) { return BookInfo.decode(s); }
}
