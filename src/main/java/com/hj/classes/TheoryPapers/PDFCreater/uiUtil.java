/*
 * Passes a string to CollageBuilder.decodeString and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.PDFCreater;

public class uiUtil {
    public static String getDivider(String str) {
        return CollageBuilder.decodeString(str);
    }
}
