/*
 * Click handler that dismisses MainActivity's alertDialog, which must already be set when the
 * click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class MainActivityDismissListener2 implements View.OnClickListener
{
    final MainActivity activity;
    MainActivityDismissListener2(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
