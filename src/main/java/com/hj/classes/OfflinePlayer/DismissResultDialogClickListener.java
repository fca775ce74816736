/*
 * Click handler that dismisses the audio activity's resultDialog, read from the activity stored
 * when the listener is built.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class DismissResultDialogClickListener implements  View.OnClickListener {
    final NewRioActivity_Audio_Local activity;
    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();

    }

    DismissResultDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
