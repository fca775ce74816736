/*
 * Each run logs and shows the activity's elapsed value in timerText, then advances it by
 * playbackSpeed when contentType is 2, otherwise by 1.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.widget.TextView;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.callbacks.ErrorJsonKeys;

class TimerDisplayRunnable implements Runnable {

    final ActivityTimerTask owner;

    TimerDisplayRunnable(ActivityTimerTask activityTimerTask) {
        owner = activityTimerTask;
    }

    @Override
    public void run() {
        Log.e(ChapterInfo.getTag(""), owner.activity.elapsed + "");
        ((TextView) owner.activity.findViewById(R.id.timerText)).setText(ErrorJsonKeys.getLabel("") + owner.activity.elapsed);
        // The display comes before the increment, so the text lags the stored value by one step;
        // e.g. at speed 1.5 and elapsed 3 it shows 3 and stores 4.5.
        if (owner.activity.contentType == 2) {
            owner.activity.elapsed += owner.activity.playbackSpeed;
        } else {
            owner.activity.elapsed += 1.0D;
        }
    }
}
