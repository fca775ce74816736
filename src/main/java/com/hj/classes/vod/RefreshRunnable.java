/*
 * Task that, when run, pauses playback on the player owned by the given display-check task.
 */
package com.hj.classes.vod;

class RefreshRunnable implements Runnable {

    final DisplayCheckTask displayCheckTask;

    @Override
    public void run()
    {
        displayCheckTask.owner.pausePlayback();
    }

    RefreshRunnable(DisplayCheckTask displayCheckTask)
    {
        this.displayCheckTask = displayCheckTask;
    }
}
