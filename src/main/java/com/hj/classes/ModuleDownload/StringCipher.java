/*
 * Static pass-through returning DownloadStore.decode's result for the same string.
 */
package com.hj.classes.ModuleDownload;

public class StringCipher {
    public static String key(String str) {
        return DownloadStore.decode(str);
    }
}
