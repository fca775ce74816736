/*
 * TimerTask for DisplayHTMLContent: run() executes on the Timer's background thread, so it hands a
 * CounterIncrementRunnable4, given this task, to the UI thread.
 */
package com.app.classes.Activities;

import java.util.TimerTask;

    class HtmlRefreshTask extends TimerTask {
        
        final DisplayHTMLContent activity;

        HtmlRefreshTask(final DisplayHTMLContent activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new CounterIncrementRunnable4(this));
        }

    }
