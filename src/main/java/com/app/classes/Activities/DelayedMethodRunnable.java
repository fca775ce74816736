package com.app.classes.Activities;

class  DelayedMethodRunnable implements Runnable {

    final DelayedTaskHolder owner;
    
    DelayedMethodRunnable(final DelayedTaskHolder delayedTaskHolder ) {
        
        owner = delayedTaskHolder ;
    }

    @Override
    public void run() {

        owner.activity.performDelayed();
    }
}
