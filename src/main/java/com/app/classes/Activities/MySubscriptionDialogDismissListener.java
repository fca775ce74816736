/*
 * Dialog button handler that dismisses the dialog it is attached to, whichever button was pressed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class MySubscriptionDialogDismissListener implements DialogInterface.OnClickListener {
    final MySubscriptionActivity activity;

    MySubscriptionDialogDismissListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
