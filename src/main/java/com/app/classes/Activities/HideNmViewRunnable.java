/*
 * Runnable that hides the progress bar of the activity owning the given
 * MyAccountPageOldWebViewClient; since it changes a view, it must run on the UI thread.
 */
package com.app.classes.Activities;

import android.view.View;

class HideNmViewRunnable implements Runnable {

    final MyAccountPageOldWebViewClient client;

    HideNmViewRunnable (MyAccountPageOldWebViewClient activityInstance) {
        this.client = activityInstance;
    }

    @Override
    public void run() {
        client.owner.progressBar.setVisibility(View.GONE);
    }
}
