/*
 * Stops the test activity's two timers, if they exist, and then saves the session when canSave
 * allows it.
 */
package com.app.classes.Activities;

import android.view.View;

class ParticularTestClickListener implements View.OnClickListener {
    final particularTestActivity activity;

    ParticularTestClickListener(particularTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The null checks cover timers that were never started.
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }
            if (activity.backupTimer != null) {
                activity.backupTimer.cancel();
            }
            if (activity.canSave()) {
                activity.saveSession();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
