/*
 * Click handler on the PDF screen that starts an activity by the action name from
 * FormatKeys.getActionName and then dismisses developerDialog. If startActivity throws, for
 * example when no activity handles the action, the dialog stays open and the exception is only
 * printed.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Intent;
import android.view.View;

class OpenActionClickListener implements View.OnClickListener {
    final DisplayPDF_Local owner;

    OpenActionClickListener(DisplayPDF_Local owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            String action = com.hj.classes.ZoomRio.callbacks.actions.FormatKeys.getActionName("");
            intent.setAction(action);
            owner.startActivity(intent);
            owner.developerDialog.dismiss();
        } catch (Exception error) {
            try {
                error.printStackTrace();
            } catch (Exception error1) {
                error1.printStackTrace();
            }
        }
    }
}
