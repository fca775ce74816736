/*
 * When run, it calls saveSession on the activity reached through the given task holder.
 */
package com.app.classes.Activities;

class DisplayMonitorRunnable implements Runnable
{
    final DisplayMonitorTask2 holder;
    DisplayMonitorRunnable(DisplayMonitorTask2 holder)
    {
        this.holder = holder;
    }

    @Override
    public void run()
    {
        holder.activity.saveSession();
    }
}
