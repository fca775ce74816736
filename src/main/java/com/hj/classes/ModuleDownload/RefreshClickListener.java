/*
 * Click handler that, when the activity reports a network, shows its loading bar and calls
 * checkNetworkAndFetch; without a network the click does nothing.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ContentListActivity1 activity;

    @Override
    public void onClick(View view) {
        if (activity.isNetworkAvailable()) {
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.checkNetworkAndFetch();
        }
    }

    RefreshClickListener(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
