/*
 * With a network available, shows the activity's loading bar and calls checkNetworkAndFetch, as a
 * refresh does. Here any exception from those calls is caught and printed.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class RetryOnClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    @Override
    public void onClick(View view) {
        try {
            if (activity.isNetworkAvailable()) {
                activity.loadingBar.setVisibility(View.VISIBLE);
                activity.checkNetworkAndFetch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RetryOnClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
