/*
 * Click handler that dismisses the web dialog held by NotificationActivity; any exception from the
 * dismiss is passed on to the caller.
 */
package com.app.classes.Activities;

import android.view.View;

class NotificationDismissListener implements View.OnClickListener {
    final NotificationActivity notificationActivity;
    NotificationDismissListener(NotificationActivity notificationActivity) {
        this.notificationActivity = notificationActivity;
    }

    @Override
    public void onClick(View v) {
        notificationActivity.webDialog.dismiss();
    }
}
