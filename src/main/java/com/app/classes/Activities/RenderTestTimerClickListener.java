/*
 * Click handler for a test screen. It cancels whichever of the screen's two timers exist, then
 * resumes the test through a network check, but only when the screen reports that it can resume.
 */
package com.app.classes.Activities;

import android.view.View;

class RenderTestTimerClickListener implements View.OnClickListener {
    final renderTest test;
    public void onClick (View v) {
        try {

                if (test.examTimer != null) {
                    test.examTimer.cancel();

                }
                if(test.countDownTimer != null) {
                 test.countDownTimer.cancel();
                 }
                // The timers are cancelled before this check, so neither countdown is still
                // running when resuming begins.
                if (test.canResume())
                {
                    test.checkNetworkAndResume();
                }
                return;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    RenderTestTimerClickListener(renderTest test) {
        super();
        this.test = test;
    }
}
