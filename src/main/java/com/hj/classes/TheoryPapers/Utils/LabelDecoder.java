/*
 * Passes a string to ViewAnimator.decode and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.Utils;

public class LabelDecoder {
    public static String decodeLabel(String str) {
        return ViewAnimator.decode(str);
    }
}
