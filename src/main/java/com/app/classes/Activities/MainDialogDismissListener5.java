/*
 * Dialog button handler that dismisses whichever dialog delivered the click, whatever button index
 * it gets.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;

class MainDialogDismissListener5 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener5(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
