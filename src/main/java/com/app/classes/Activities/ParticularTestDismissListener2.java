/*
 * Click listener that dismisses the end dialog held by particularTestActivity, which must exist
 * when the click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestDismissListener2 implements View.OnClickListener {

    final particularTestActivity activity;

    @Override
    public void onClick(View v) {

        activity.endDialog.dismiss();
    }

    ParticularTestDismissListener2(particularTestActivity activity) {

        this.activity = activity;
    }
}
