/*
 * Static helper returning DownloadStore.decode's result for the same input string.
 */
package com.hj.classes.ModuleDownload;

public class ModuleTextDecoder {
    public static String decode(String str) {
        return DownloadStore.decode(str);
    }
}
