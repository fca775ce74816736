/*
 * Click handler for the audio activity's menu. It starts the activity that answers a fixed intent
 * action, then closes the owner's menu dialog.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

class ActivityLaunchClickListener implements View.OnClickListener {
    final NewRioActivity_Audio_Local owner;

    ActivityLaunchClickListener(NewRioActivity_Audio_Local activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            String action =
                    com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings.getValue("");
            intent.setAction(action);
            // The dialog is dismissed only after the launch succeeds. If startActivity throws, the
            // catch below logs it and the menu stays open.
            this.owner.startActivity(intent);
            this.owner.menuDialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception inner) {
                inner.printStackTrace();
            }

        }
    }
}
