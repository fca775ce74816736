/*
 * Click listener that dismisses MainActivity's dialog3; it holds no state beyond the activity
 * reference.
 */
package com.app.classes.Activities;

import android.view.View;

class MainDialogCancelListener implements View.OnClickListener {
    final MainActivity host;
    MainDialogCancelListener(MainActivity activity) {
        host = activity;
    }

    @Override
    public void onClick(View v) {
        host.dialog3.dismiss();
    }


};
