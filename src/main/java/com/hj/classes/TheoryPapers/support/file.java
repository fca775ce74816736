/*
 * Passes a string to CollageBuilder.decodeString and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.support;

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class file {
    public static String decode(String str) {
        return CollageBuilder.decodeString(str);
    }
}
