/*
 * On click, stops the test screen's examTimer and countDownTimer when they exist, then calls
 * saveProgress only with a network connection, so an offline click stops the timers without
 * saving.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestClickListener implements View.OnClickListener {
    final renderTest test;

    RenderTestClickListener(renderTest rendertest) {
        test = rendertest;
    }

    @Override
    public void onClick(View view) {
        try {
            if (test.examTimer != null) {
                test.examTimer.cancel();
            }
            if (test.countDownTimer != null) {
                test.countDownTimer.cancel();
            }
            boolean nSelectedIndex = test.isNetworkAvailable();
            if (nSelectedIndex == true) {
                test.saveProgress();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
