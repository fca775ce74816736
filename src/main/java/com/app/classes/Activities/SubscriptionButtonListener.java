/*
 * Click handler that compares the activity's session key with decoded values, refreshes or loads
 * subscriptions when they match, then dismisses the filter dialog.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Timing;
import com.hj.classes.Models.UsageStats;

class SubscriptionButtonListener implements View.OnClickListener {
    final MySubscriptionActivity subscriptionActivity;
    SubscriptionButtonListener(MySubscriptionActivity subscriptionActivity) { this.subscriptionActivity = subscriptionActivity; }
    @Override
    public void onClick(View view) {

        // The three checks are separate ifs, and the first and third test the same value, so a key
        // matching it triggers a refresh followed by a load.
        assert subscriptionActivity.sessionKey != null;
        if (subscriptionActivity.sessionKey.equals(Timing.decode(""))) subscriptionActivity.refreshSubscriptions();
        if (subscriptionActivity.sessionKey.equals(UsageStats.decode(""))) subscriptionActivity.refreshSubscriptions();
        if (subscriptionActivity.sessionKey.equals(Timing.decode(""))) subscriptionActivity.loadSubscriptions();

        // The filter dialog closes whether or not any key matched.
        subscriptionActivity.filterDialog.dismiss();
    }
}
