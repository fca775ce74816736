/*
 * Dialog button handler that starts an activity for a decoded intent action and then dismisses the
 * dialog.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.ContentInfo;

class HtmlContentActionListener implements DialogInterface.OnClickListener {

    final DisplayHTMLContent activity;

    HtmlContentActionListener(DisplayHTMLContent displayHTMLContent) {
        this.activity = displayHTMLContent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent();
            intent.setAction(ContentInfo.decode(""));
            // If no activity handles the action, startActivity throws and the catch prints it, so
            // the dialog stays open.
            activity.startActivity(intent);
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
