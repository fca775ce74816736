/*
 * Static pass-through that returns exactly what DownloadStore.decode gives for the same string.
 */
package com.hj.classes.ModuleDownload;

public class DownloadCodec {
    public static String decode(String str) {
        return DownloadStore.decode(str);
    }
}
