/*
 * Passes a string to ViewAnimator.decode and returns the result unchanged.
 */
package com.hj.classes.TheoryPapers.Utils;

public class ContentDescriptionActivity {
    public static String decode(String str) {
        return ViewAnimator.decode(str);
    }
}
