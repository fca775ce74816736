/*
 * Dismisses the main activity's dialog2 when clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog2.dismiss();
    }
}
