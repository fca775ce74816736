/*
 * Static pass-through to DownloadStore.decode, returning its result unchanged.
 */
package com.hj.classes.ModuleDownload;

public class ModuleStrings {
    public static String decode(String str) {
        return DownloadStore.decode(str);
    }
}
