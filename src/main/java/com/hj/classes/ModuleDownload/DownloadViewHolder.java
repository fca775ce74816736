package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.R;

// A download row as the download controller names its parts: start, open, progress area and status icon.
class DownloadViewHolder extends DownloadItemViewHolder {
    View downloadButton, openButton, progressLayout, statusIcon;

    DownloadViewHolder(View itemView) {
        super(itemView);
        downloadButton = image;
        openButton = successImage;
        progressLayout = itemView.findViewById(R.id.download_layout);
        statusIcon = thumbnailOverlay;
    }
}
