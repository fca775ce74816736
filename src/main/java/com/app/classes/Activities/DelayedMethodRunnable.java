/*
 * Runnable that, when run, calls performDelayed on the activity held by its AudioDisplayCheckTask
 * owner, so that call happens whenever this is posted.
 */
package com.app.classes.Activities;

class  DelayedMethodRunnable implements Runnable {

    final AudioDisplayCheckTask owner;
    
    DelayedMethodRunnable(final AudioDisplayCheckTask delayedTaskHolder ) {
        
        owner = delayedTaskHolder ;
    }

    @Override
    public void run() {

        owner.activity.performDelayed();
    }
}
