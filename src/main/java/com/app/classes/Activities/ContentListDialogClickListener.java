/*
 * Handles a dialog button press: with a network available, it dismisses the dialog and then starts
 * the download. Any exception is printed and swallowed.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class ContentListDialogClickListener implements DialogInterface.OnClickListener {

    final NewContentListActivity activity;

    ContentListDialogClickListener(NewContentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (activity.isNetworkAvailableOrToast()) {
                dialog.dismiss();
                activity.startDownload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
