package com.hj.classes.Models;

public class UserProfile {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String resolveKey(String s) { return BookInfo.decode(s); }

    public static String getMessage(String s) { return BookInfo.decode(s); }

    public static String decrypt(String s) { return BookInfo.decode(s); }

    public static String lookupKey(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getColor(String s) { return BookInfo.decode(s); }
}
