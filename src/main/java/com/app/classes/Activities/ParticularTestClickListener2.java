/*
 * Click handler that forwards every click, from whichever view it is attached to, to
 * showQuestionDialog() on the test activity.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestClickListener2 implements View.OnClickListener {
    final particularTestActivity particularTestActivity;

    ParticularTestClickListener2(particularTestActivity activity) {
        this.particularTestActivity = activity;
    }

    public void onClick(View view) {
        this.particularTestActivity.showQuestionDialog();
    }
}
