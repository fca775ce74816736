/*
 * Passes a string to CollageBuilder.decodeString and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

public class SeparatorText {
    public static String separatorA(String str) {
        return CollageBuilder.decodeString(str);
    }
}
