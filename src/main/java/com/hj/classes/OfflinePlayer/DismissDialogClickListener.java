/*
 * Click handler that dismisses the audio activity's errorDialog, using the activity passed in at
 * construction to reach that field.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissDialogClickListener implements  View.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    @Override
    public void onClick(View v) {
        activity.errorDialog.dismiss();
    }

    DismissDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
