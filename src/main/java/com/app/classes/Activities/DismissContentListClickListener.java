/*
 * Click handler that dismisses NewContentListActivity's confirmation dialog; nothing is caught, so
 * confirmDialog must be set before a click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissContentListClickListener implements View.OnClickListener {
    final NewContentListActivity activity;

    DismissContentListClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
