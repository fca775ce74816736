/*
 * Forwards a view click to the test activity's showEndDialog2; any exception it throws propagates
 * to the caller.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestClickListener3 implements View.OnClickListener {
    final particularTestActivity activity;

    ParticularTestClickListener3(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEndDialog2();
    }
}
