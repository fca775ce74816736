/*
 * Click listener that dismisses MainActivity's dialog field, separate from the dialog3 closed by
 * the cancel listener.
 */
package com.app.classes.Activities;

import android.view.View;

class MainDialogDismissListener3 implements View.OnClickListener {
    final MainActivity host;

    @Override
    public void onClick(View v) {
        host.dialog.dismiss();
    }

    MainDialogDismissListener3(MainActivity activity) {
        host = activity;
    }

}
