/*
 * Only dismisses the activity's filter dialog; this click applies or resets no filter.
 */
package com.app.classes.Activities;

import android.view.View;

class SubscriptionFilterCancelListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    SubscriptionFilterCancelListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterDialog.dismiss();
    }
}
