/*
 * Runnable that calls checkAudioDisplay on the activity reached through the AudioDisplayCheckTask
 * it was built with.
 */
package com.app.classes.Activities;

class DelayedCallRunnable implements Runnable {

    final AudioDisplayCheckTask holder;

    DelayedCallRunnable(AudioDisplayCheckTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        holder.activity.checkAudioDisplay();
    }

}
