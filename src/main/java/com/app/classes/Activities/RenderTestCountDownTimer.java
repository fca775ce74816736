/*
 * Countdown timer for a test screen that shows the remaining time as hours, minutes and seconds on
 * each tick and a time-up message at the end. Each tick also decrements the owner's scoreValue and
 * saves a SettingsRecord keyed by the new value. That record is built from two stored preference
 * longs and the first question's answer. On finish the timer saves one more record under a fixed
 * key, clears examTimer and calls checkNetworkAndResume.
 */
package com.app.classes.Activities;

import android.os.CountDownTimer;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class RenderTestCountDownTimer extends CountDownTimer {
    final renderTest owner;

    RenderTestCountDownTimer(renderTest rendertest, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = rendertest;
    }

    @Override
    public void onFinish() {
        this.owner.emptyMessage.setText(this.owner.context.getString(R.string.particulartestActivity_TIME_UP));
        this.owner.examTimer = null;
        // Preference keys that are absent read as 0.
        long elapsed = this.owner.preferences.getLong(DisplayNameStrings.decrypt(""), 0);
        long score = this.owner.preferences.getLong(PrefKeys.decrypt(""), 0);
        this.owner.preferences.getLong(DisplayNameStrings.decrypt(""), 0);
        SettingsRecord settingsRecord = new SettingsRecord();
        settingsRecord.setKey(PrefKeys.decrypt(""));
        settingsRecord.setElapsed(elapsed);
        settingsRecord.setScore(score);
        // questions must hold at least one entry, or indexing element 0 throws here.
        settingsRecord.setAnswer(this.owner.questions[0].getAnswer());
        this.owner.database.save(settingsRecord);
        // examTimer is already null by the time checkNetworkAndResume runs.
        this.owner.checkNetworkAndResume();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The label is cleared first and then rebuilt in full below.
        this.owner.emptyMessage.setText("");
        NumberFormat decimalFormat = new DecimalFormat(DisplayNameStrings.decrypt(""));
        // Hours wrap at 24 and minutes and seconds at 60. For example, 3,725,000 ms shows 1 h, 2
        // min and 5 s, while 90,000,000 ms (25 hours) shows 1 h.
        long totalHours = millisUntilFinished / 3600000;
        long hours = totalHours % 24;
        long totalMinutes = millisUntilFinished / 60000;
        long minutes = totalMinutes % 60;
        long totalSeconds = millisUntilFinished / 1000;
        long elapsed = this.owner.preferences.getLong(PrefKeys.decrypt(""), 0);
        long score = this.owner.preferences.getLong(DisplayNameStrings.decrypt(""), 0);
        this.owner.preferences.getLong(PrefKeys.decrypt(""), 0);
        this.owner.emptyMessage.setText(new StringBuilder().insert(0, this.owner.context.getString(R.string.particulartestActivity_Exam_Time)).append(decimalFormat.format(hours)).append(this.owner.context.getString(R.string.NewRioActivity_Hr)).append(PrefKeys.decrypt("")).append(decimalFormat.format(minutes)).append(this.owner.context.getString(R.string.NewRioActivity_Min)).append(DisplayNameStrings.decrypt("")).append(decimalFormat.format(totalSeconds % 60)).append(this.owner.context.getString(R.string.NewRioActivity_Sec)).toString());
        // scoreValue drops by one on every tick, and its new value becomes the key of the saved
        // record.
        this.owner.scoreValue--;
        String scoreText = String.valueOf(this.owner.scoreValue);
        SettingsRecord settingsRecord = new SettingsRecord();
        settingsRecord.setKey(scoreText);
        settingsRecord.setElapsed(elapsed);
        settingsRecord.setScore(score);
        settingsRecord.setAnswer(this.owner.questions[0].getAnswer());
        this.owner.database.save(settingsRecord);
    }
}
