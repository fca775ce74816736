package com.app.classes.Activities;

import android.view.View;

/**
 * Refreshes the content list on click, but only when the network check passes.
 */
class RefreshListClickListener implements View.OnClickListener {

    final NewContentListActivity activity;

    public void onClick(View v) {
        // When the check fails nothing else happens here; the progress bar is shown before
        // loadContent starts.
        if (this.activity.isNetworkAvailableOrToast()) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.loadContent();
        }
    }

    RefreshListClickListener(NewContentListActivity interactiveContentActivity) {
        this.activity = interactiveContentActivity;
    }
}
