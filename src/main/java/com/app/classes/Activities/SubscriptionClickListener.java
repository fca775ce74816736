/*
 * Click handler on the subscription screen that opens the filter dialog through the activity,
 * ignoring which view was clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class SubscriptionClickListener implements View.OnClickListener {

    final MySubscriptionActivity activity;

    SubscriptionClickListener(MySubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.showFilterDialog();
    }
}
