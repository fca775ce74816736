/*
 * Click handler for the test screen that cancels the countdown and backup timers when they exist
 * and, only if the device is online, calls closeTest; any exception is printed, not rethrown.
 */
package com.app.classes.Activities;

import android.view.View;

class CancelTimersClickListener implements View.OnClickListener {
    final particularTestActivity owner;

    CancelTimersClickListener(particularTestActivity particularTestActivity) {
        owner = particularTestActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The null checks let this run even before either timer has been created.
            if (owner.countDownTimer != null) {
                owner.countDownTimer.cancel();
            }
            if (owner.backupTimer != null) {
                owner.backupTimer.cancel();
            }
            if (owner.isOnline()) {
                owner.closeTest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
