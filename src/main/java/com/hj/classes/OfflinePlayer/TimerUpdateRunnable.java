/*
 * Runnable that logs the activity's baseAmount, displays it in timerText, then advances it for the
 * next tick.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;

import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.LogTags;
import com.hj.classes.R;

class TimerUpdateRunnable implements Runnable {
    final AudioTickTask task;


    @Override
    public void run() {
        Log.e(LogTags.decode(""), "" + task.activity.baseAmount);


        final TextView timerText = task.activity.findViewById(R.id.timerText);
        timerText.setText(RootUtil.decode("") + task.activity.baseAmount);


        // playerMode 2 adds playbackSpeed per tick and any other mode adds 1. At speed 2 the shown
        // values go 0, 2, 4, each one step behind the stored value.
        if (task.activity.playerMode == 2) {
            task.activity.baseAmount = task.activity.baseAmount + task.activity.playbackSpeed;
        } else {
            task.activity.baseAmount = task.activity.baseAmount + 1;
        }

    }

    TimerUpdateRunnable(AudioTickTask task) {
        this.task = task;
    }
}
