/*
 * Click handler that dismisses MainActivity's second logout dialog, printing and swallowing any
 * exception the dismiss throws, such as one from a null field.
 */
package com.app.classes.Activities;

import android.view.View;

class MainDismissListener2 implements View.OnClickListener {
    final MainActivity mainActivity;
    MainDismissListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            mainActivity.logoutDialog2.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
