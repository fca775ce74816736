/*
 * Runnable that logs the activity's elapsedSeconds, shows it in the timerText view, then advances
 * it for the next run.
 */
package com.hj.classes.OfflinePlayer;

import android.util.Log;
import android.widget.TextView;

import com.hj.classes.Models.TimerLabels;
import com.hj.classes.Models.TimerLogTags;
import com.hj.classes.R;

class TimerTextRunnable implements Runnable {
    final ContentHolder holder;

    TimerTextRunnable
            (ContentHolder c) {
        this.holder = c;
    }

    @Override
    public void run() {
        Log.e(TimerLogTags.decode(""), "" + holder.activity.elapsedSeconds);


        final TextView timerText = holder.activity.findViewById(R.id.timerText);
        timerText.setText(TimerLabels.decode("") + holder.activity.elapsedSeconds);

        // tickMode 2 advances by tickStep and any other mode adds 1. Because display comes before
        // the increment, a tickStep of 5 shows 0, 5, 10 while the stored value is one step ahead.
        if (holder.activity.tickMode == 2) {
            holder.activity.elapsedSeconds = holder.activity.elapsedSeconds + holder.activity.tickStep;
        } else {
            holder.activity.elapsedSeconds = holder.activity.elapsedSeconds + 1;
        }

    }
}
