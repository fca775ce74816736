/*
 * Static helper that forwards its argument to DownloadStore.decode and returns the result.
 */
package com.hj.classes.ModuleDownload;

public class DownloadStringDecoder {
    public static String decodeString(String str) {
        return DownloadStore.decode(str);
    }
}
