/*
 * Dialog button handler on the sign-in screen that opens a system screen named by a decoded action
 * string, then dismisses the dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.ContentItem;

class OpenSettingsDialogListener implements DialogInterface.OnClickListener {
    final SignInActivity activity;

    OpenSettingsDialogListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The first attempt passes the action to the Intent constructor; if starting it
            // throws, for example ActivityNotFoundException, a second Intent whose action is set
            // with setAction is tried.
            Intent intent = new Intent(ContentItem.decodeValue(""));
            activity.startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(ContentItem.decodeValue(""));
                activity.startActivity(intent);
            } catch (Exception e1) {
                // When both attempts fail the method returns early, leaving the dialog open.
                e1.printStackTrace();
                return;
            }
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
