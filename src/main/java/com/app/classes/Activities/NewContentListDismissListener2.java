/*
 * Dialog button handler for the new content list screen that only dismisses the clicked dialog and
 * leaves the activity untouched.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class NewContentListDismissListener2 implements DialogInterface.OnClickListener {

    final NewContentListActivity activity;

    NewContentListDismissListener2(NewContentListActivity newContentListActivity) {
        this.activity = newContentListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
