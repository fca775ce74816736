package com.hj.classes.Models;

public class ContentItem {

    public static String decode(String s) { return BookInfo.decode(s); }

    public static String getText(String s) { return BookInfo.decode(s); }

    public static String decodeValue(String s) { return BookInfo.decode(s); }

    public static String getKey(String s) { return BookInfo.decode(s); }

    public static String decodeString(String s) { return BookInfo.decode(s); }

    public static String getUrl(String s) { return BookInfo.decode(s); }
}
