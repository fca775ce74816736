/*
 * Callback interface reporting a download outcome as a list position plus a status string.
 */
package com.hj.classes.ModuleDownload;

public interface DownloadResultListener {
    void onDownloadResult(int position, String status);
}
