/*
 * Holds fixed build constants and a decode routine that maps an encoded string back to text;
 * decodeString, decrypt and get each just delegate to decode.
 */
package com.hj.classes;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "5.0";
    public static final String EMPTY = "";
    public AppConstants() {
        super();
    }
    // Walks the string from the end, XOR-ing characters alternately with 0x34 and 0x06.
    public static String decode(final String str) {
        char s[] = new char[str.length()];
        int index = s.length - 1;
        while (index >= 0) {
            final char c = str.charAt(index);
            s[index--] = (char) (c ^ 0x34);
            if (index < 0) {
                break;
            }
            final char c1 = str.charAt(index);
            s[index--] = (char) (c1 ^ 0x06);
        }
        return new String(s);
    }

    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String get(String str) {
        return decode(str);
    }
}
