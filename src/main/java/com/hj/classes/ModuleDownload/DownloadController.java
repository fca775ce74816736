package com.hj.classes.ModuleDownload;

// The exam-sections list row's link back to the adapter whose sections it lists.
class DownloadController {
    final DownloadController2 owner;

    DownloadController(DownloadController2 owner) {
        this.owner = owner;
    }
}
