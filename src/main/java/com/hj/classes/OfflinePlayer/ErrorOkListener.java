package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// "Turn off": the developer options must be switched off before the content is shown.
class ErrorOkListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local owner;

    ErrorOkListener(DisplayHTMLContent_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
            owner.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
