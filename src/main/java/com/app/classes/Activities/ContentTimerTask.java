/*
 * Each time the timer fires, posts a CounterIncrementRunnable built with this task onto the
 * DisplayHTMLContent UI thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

class ContentTimerTask extends TimerTask {
    final DisplayHTMLContent htmlContent;

    ContentTimerTask(DisplayHTMLContent htmlContent) {
        this.htmlContent = htmlContent;
    }

    @Override
    public void run() {
        htmlContent.runOnUiThread(new CounterIncrementRunnable(this));
    }
}
