/*
 * Dialog button handler that only dismisses the dialog it was raised from; the stored MainActivity
 * reference is not read here.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class MainDialogDismissListener2 implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    MainDialogDismissListener2(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
