/*
 * On a tap, shows the progress bar and fetches the remote list when the activity reports a
 * network; without one, it shows the no-network message instead.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentListClickListener implements View.OnClickListener {

    final NewContentListActivity activity;

    ContentListClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailableOrToast()) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.fetchRemoteList();
        } else {
            activity.showNoNetworkMessage();
        }
    }
}
