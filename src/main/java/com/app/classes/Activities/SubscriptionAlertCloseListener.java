/*
 * Closes whichever dialog delivered the click, whatever the value of which, so one instance fits
 * any button of the alert.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class SubscriptionAlertCloseListener implements DialogInterface.OnClickListener {
    final MySubscriptionActivity activity;

    SubscriptionAlertCloseListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
