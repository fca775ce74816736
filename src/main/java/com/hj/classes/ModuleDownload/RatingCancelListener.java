/*
 * Closes the DownloadAdapter's ratingDialog on click; with no try here, a null ratingDialog throws
 * out of the click.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class RatingCancelListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    RatingCancelListener(DownloadAdapter p) {
        super();
        this.adapter = p;
    }

    @Override
    public void onClick(View view) {
        this.adapter.ratingDialog.dismiss();
    }
}
