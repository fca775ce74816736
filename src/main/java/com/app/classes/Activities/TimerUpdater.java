/*
 * Runnable that shows and advances the elapsed counter of an audio activity reached through the
 * wrapping timer task. Each run logs the current extraDuration and writes it after a prefix into
 * the timerText view. It then increases the value by playbackSpeed when productType is 2 and by
 * 1.0 otherwise, so the text shows the value from before the increment.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.widget.TextView;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.R;

class TimerUpdater
implements Runnable {
    final AudioUiUpdateTimerTask timerTask;

    TimerUpdater(AudioUiUpdateTimerTask audioUiUpdateTimerTask) {
        this.timerTask = audioUiUpdateTimerTask;
    }

    @Override
    public void run() {
        Log.e((String)Account.tag(""), "" + this.timerTask.activity.extraDuration);
        ((TextView)this.timerTask.activity.findViewById(R.id.timerText)).setText((CharSequence)new StringBuilder().insert(0, OrderDetails.prefix("")).append(this.timerTask.activity.extraDuration).toString());
        // Example: extraDuration 4.0 and playbackSpeed 1.5 give text ending in 4.0 and a stored
        // 5.5; any other product type would store 5.0.
        if (this.timerTask.activity.productType == 2) {
            AudioUiUpdateTimerTask audioUiUpdateTimerTask = this.timerTask;
            audioUiUpdateTimerTask.activity.extraDuration = audioUiUpdateTimerTask.activity.extraDuration + this.timerTask.activity.playbackSpeed;
            return;
        }
        AudioUiUpdateTimerTask audioUiUpdateTimerTask = this.timerTask;
        audioUiUpdateTimerTask.activity.extraDuration = 1.0 + audioUiUpdateTimerTask.activity.extraDuration;
    }
}
