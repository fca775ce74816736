package com.hj.classes.OfflinePlayer;

import android.app.Dialog;
import android.view.View;

// Cancel button of the tag and query dialogs of the offline video.
class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    DialogCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
