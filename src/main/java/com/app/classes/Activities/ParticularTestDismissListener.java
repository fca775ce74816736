/*
 * View click handler that closes the test screen's end dialog; no exception is caught here.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestDismissListener implements View.OnClickListener {
    final particularTestActivity activity;

    ParticularTestDismissListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endDialog.dismiss();
    }
}
