/*
 * Static pass-through returning whatever DownloadStore.decode yields for the given string.
 */
package com.hj.classes.ModuleDownload;

public class DownloadKeys {
    public static String downloadKey(String str) {
        return DownloadStore.decode(str);
    }
}
