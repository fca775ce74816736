/*
 * Static lookup that delegates straight to DownloadStore.decode with the same argument.
 */
package com.hj.classes.ModuleDownload;

public class DownloadPrefKeys {
    public static String lookup(String str) {
        return DownloadStore.decode(str);
    }
}
