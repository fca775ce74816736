/*
 * Passes a string to PrefKeys.decode and returns the result unchanged.
 */
package com.hj.classes.OvanMediaEngineOnline;

public class MarkupParts {
    public static String value(String str) {
        return PrefKeys.decode(str);
    }
}
