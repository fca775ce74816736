/*
 * Click handler that dismisses NopCreateAccountActivity's error dialog, printing and swallowing
 * any exception, such as one from a null dialog field.
 */
package com.app.classes.Activities;

import android.view.View;

class NopCreateDismissListener implements View.OnClickListener {
    final NopCreateAccountActivity activity;
    NopCreateDismissListener(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.errorDialog.dismiss();
        } catch (Exception e) { e.printStackTrace(); }
    }
}
