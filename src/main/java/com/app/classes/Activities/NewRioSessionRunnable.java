package com.app.classes.Activities;

// Stores the watch progress and the usage record of the running session.
class NewRioSessionRunnable implements Runnable {
    final NewRioActivity activity;

    NewRioSessionRunnable(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.saveProgress();
            activity.saveRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
