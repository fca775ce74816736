/*
 * Click handler that closes the audio activity's dialog, reached through the activity stored at
 * construction.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local activity;

    CloseDialogClickListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
