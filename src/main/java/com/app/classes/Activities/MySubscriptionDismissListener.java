/*
 * Click handler that dismisses MySubscriptionActivity's filterDialog, which must already be
 * created when the click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class MySubscriptionDismissListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    MySubscriptionDismissListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.filterDialog.dismiss();
    }
}
