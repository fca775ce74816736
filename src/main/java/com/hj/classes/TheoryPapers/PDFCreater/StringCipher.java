/*
 * Passes a string to CollageBuilder.decodeString and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

public class StringCipher {
    public static String decryptString(String str) {
        return CollageBuilder.decodeString(str);
    }
}
