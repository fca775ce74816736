/*
 * Click listener that dismisses MainActivity's dialog field, which must already be set when the
 * click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final MainActivity activity;

    @Override
    public void onClick(View v) {

        activity.dialog.dismiss();
    }

    DismissClickListener(MainActivity activity) {

        this.activity = activity;
    }
}
