/*
 * Runnable that hides the loading bar of the activity owning the given CommunityWebViewClient; it
 * changes a view, so it must run on the UI thread.
 */
package com.app.classes.Activities;

import android.view.View;

class HideViewRunnable implements Runnable {

    final CommunityWebViewClient client;

    HideViewRunnable (CommunityWebViewClient fileInstance) {
        this.client = fileInstance;
    }

    @Override
    public void run() {
        client.owner.loadingBar.setVisibility(View.GONE);
    }
}
