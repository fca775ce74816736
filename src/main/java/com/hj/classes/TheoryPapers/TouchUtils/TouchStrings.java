/*
 * Passes a string to CollageBuilder.decodeString and returns that result unchanged.
 */
package com.hj.classes.TheoryPapers.TouchUtils;

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class TouchStrings {
    public static String get(String str) {
        return CollageBuilder.decodeString(str);
    }
}
