/*
 * Passes a string to PrefKeys.decode and returns the result unchanged.
 */
package com.hj.classes.OvanMediaEngineOnline;

public class TrackTags {
    public static String resolveText(String str) {
        return PrefKeys.decode(str);
    }
}
