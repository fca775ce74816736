/*
 * Runnable that adds one to the elapsed counter of the HTML content reached through its
 * ContentTimerTask owner each time it runs.
 */
package com.app.classes.Activities;

class CounterIncrementRunnable implements Runnable {

        final ContentTimerTask owner;

        CounterIncrementRunnable(ContentTimerTask contentTimerTask) {
            owner = contentTimerTask;
        }

        @Override
        public void run() {
            owner.htmlContent.elapsed++;
        }
    }
