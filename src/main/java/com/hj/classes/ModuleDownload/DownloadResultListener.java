package com.hj.classes.ModuleDownload;

public interface DownloadResultListener {
    void onResult(int position, String status);
}
