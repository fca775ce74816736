/*
 * Starts an activity for an action produced by ContentInfo.decode, then closes the dialog it was
 * given.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.ContentInfo;

/**
 * Listener that starts an activity for a decoded action and closes the dialog
 */
class OpenDateSettingsClickListener implements View.OnClickListener {
    final DownloadController2 outer;
    final Dialog dialog;

    OpenDateSettingsClickListener(DownloadController2 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(ContentInfo.decode(""));
            outer.activity.startActivity(intent);
            // Dismissal comes after startActivity, so if no activity handles the action,
            // startActivity throws ActivityNotFoundException and the dialog stays open.
            dialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
