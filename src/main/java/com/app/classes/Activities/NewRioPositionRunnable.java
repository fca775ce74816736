package com.app.classes.Activities;

// Moves the seek bar to the player's current position.
class NewRioPositionRunnable implements Runnable {
    final NewRioActivity activity;

    NewRioPositionRunnable(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.seekBar.setProgress((int) activity.player.getCurrentPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
