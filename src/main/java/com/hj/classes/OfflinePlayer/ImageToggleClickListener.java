/*
 * Opens the image screen's query dialog on click, but only when isNetworkAvailable reports a
 * connection; otherwise the tap does nothing.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class ImageToggleClickListener implements View.OnClickListener {
    final DisplayImage_Local owner;
    @Override
    public void onClick(View v) {
        if (owner.isNetworkAvailable()) {
            owner.showQueryDialog();
        }
    }

    ImageToggleClickListener(DisplayImage_Local outer) {
        owner = outer;
    }
}
