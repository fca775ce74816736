/*
 * Dialog click handler that starts an activity for a decoded intent action and then dismisses the
 * dialog.
 */
package com.hj.classes.OfflinePlayer;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.RatingDao;

class RatingClickListener implements DialogInterface.OnClickListener {
    final DisplayHTMLContent_Local activity;

    RatingClickListener(DisplayHTMLContent_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent i = new Intent();
            i.setAction(RatingDao.decodeAction(""));
            // If no activity handles the action, startActivity throws ActivityNotFoundException.
            // The catch prints it, and dismiss is skipped, so the dialog stays open.
            activity.startActivity(i);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
