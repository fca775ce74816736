package com.hj.classes.ModuleDownload;

import android.view.View;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

// A content row; its percentage bar is what the delete listeners reset, under the names they read it by.
class ContentHolder extends ActiveDownloadViewHolder {
    static View progressView;
    RoundCornerProgressBar owner, context, size, statusView;

    ContentHolder(View itemView) {
        super(itemView);
        progressView = progressBar;
        owner = context = size = statusView = percentageProgressBar;
    }
}
