/*
 * Passes a string to CollageBuilder.decodeString and returns that result unchanged.
 */
package com.hj.classes.TheoryPapers.data;

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class UserData {
    public static String decodeString(String str) {
        return CollageBuilder.decodeString(str);
    }
}
