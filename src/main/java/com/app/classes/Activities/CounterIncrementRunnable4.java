/*
 * Each time it runs, it adds one to the elapsed counter of the activity reached through the given
 * task.
 */
package com.app.classes.Activities;

class CounterIncrementRunnable4 implements Runnable
{
    final HtmlRefreshTask task;
    CounterIncrementRunnable4(HtmlRefreshTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.activity.elapsed += 1;
    }
}
