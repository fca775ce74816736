/*
 * Passes a string to CollageBuilder.decodeString and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

public class PdfMessages {
    public static String decode(String str) {
        return CollageBuilder.decodeString(str);
    }
}
