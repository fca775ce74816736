package com.hj.classes.ModuleDownload;

import android.view.View;

// A download row as the download controller names its parts: start, open, progress area and status icon.
class DownloadViewHolder extends ActiveDownloadViewHolder {
    View downloadButton, openButton, progressLayout, statusIcon;

    DownloadViewHolder(View itemView) {
        super(itemView);
        downloadButton = image;
        openButton = successImage;
        progressLayout = downloadLayout;
        statusIcon = thumbnailOverlay;
    }
}
