/*
 * Five static methods under different names, each passing its string straight to
 * CollageBuilder.decodeString and returning that result, so they give the same output for the same
 * input.
 */
package com.hj.classes.TheoryPapers.TouchUtils;

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;

public class DeveloperOptionKeys {
    public static String decode(String str) {
        return CollageBuilder.decodeString(str);
    }

    public static String decodeText(String str) {
        return CollageBuilder.decodeString(str);
    }

    public static String decrypt(String str) {
        return CollageBuilder.decodeString(str);
    }

    public static String getKey(String str) {
        return CollageBuilder.decodeString(str);
    }

    public static String key(String str) {
        return CollageBuilder.decodeString(str);
    }
}
