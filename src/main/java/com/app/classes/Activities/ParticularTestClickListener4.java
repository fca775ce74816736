/*
 * Click handler that asks the test activity to show its end dialog. The clicked view itself is
 * ignored.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestClickListener4 implements View.OnClickListener {

    final particularTestActivity activity;

    ParticularTestClickListener4(particularTestActivity particulartestactivity) {
        this.activity = particulartestactivity;
    }

    @Override
    public void onClick(View view) {
        activity.showEndDialog();
    } 
}
