/*
 * Passes a string to CollageBuilder.decodeString and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

public class IntentCategoryTexts {
    public static String value(String str) {
        return CollageBuilder.decodeString(str);
    }
}
