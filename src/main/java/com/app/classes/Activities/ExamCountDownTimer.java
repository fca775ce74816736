/*
 * Runs the exam clock for particularTestActivity. On each tick it rewrites resultLabel with the
 * hours, minutes and seconds left, and saves a SettingsRecord through the activity's dataStore, so
 * the remaining time is stored tick by tick. When the countdown ends, it shows the time-up text
 * and clears the activity's countDownTimer reference. It then saves one last record and calls
 * closeTest. All the state it reads and writes lives on the activity passed to the constructor.
 */
package com.app.classes.Activities;

import android.os.CountDownTimer;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.text.DecimalFormat;

class ExamCountDownTimer extends CountDownTimer {
    final particularTestActivity testActivity;

    ExamCountDownTimer(particularTestActivity particularTestActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.testActivity=particularTestActivity;
    }

// Callback fired on regular interval
    @Override
    public void onTick(long millisUntilFinished) {
        testActivity.resultLabel.setText("");
        DecimalFormat decimalFormat  = new DecimalFormat(PrefKeys.decode(""));
        // Each unit is divided down from milliseconds and then wrapped. For example, 5,430,000 ms
        // gives 5,430,000/3,600,000 = 1 hour, 90 % 60 = 30 minutes and 5,430 % 60 = 30 seconds.
        // Hours wrap at 24.
        long hours = millisUntilFinished / 3600000L % 24L;
        long minutes = millisUntilFinished / 60000L % 60L;
        long seconds = millisUntilFinished / 1000L % 60L;
        StringBuilder sb = new StringBuilder();
        sb.insert(0, testActivity.resources.getString(R.string.particulartestActivity_Exam_Time));
        sb.append(decimalFormat.format(hours));
        sb.append(testActivity.resources.getString(R.string.NewRioActivity_Hr));
        sb.append(DownloadStore2.decode(""));
        sb.append(decimalFormat.format(minutes));
        sb.append(testActivity.resources.getString(R.string.NewRioActivity_Min));
        sb.append(PrefKeys.decode(""));
        sb.append(decimalFormat.format(seconds));
        sb.append(testActivity.resources.getString(R.string.NewRioActivity_Sec));
        testActivity.resultLabel.setText(sb.toString());
        particularTestActivity particulartestActivity = testActivity;
        long remaining = particulartestActivity.duration;
        // duration drops by one on each tick and does not depend on millisUntilFinished. This
        // decremented value, as a string, is what gets saved as the remaining time.
        particulartestActivity.duration = remaining - 1L;
        String testDuration = String.valueOf(testActivity.duration);
        // These prefs reads default to 0, so a missing key is saved as 0 in the record.
        long questionId = testActivity.prefs.getLong(DownloadStore2.decode(""), 0L);
        long duration = testActivity.prefs.getLong(PrefKeys.decode(""), 0L);
        testActivity.prefs.getLong(DownloadStore2.decode(""), 0L);
        int matches = testActivity.prefs.getInt(PrefKeys.decode(""), 0);
        SettingsRecord settingsRecord = new SettingsRecord();
        settingsRecord.setRemainingTime(testDuration);
        settingsRecord.setQuestionId(questionId);
        settingsRecord.setDuration(duration);
        settingsRecord.setMatches(matches);
        // A new record is built and saved on every tick. It carries the question id, duration and
        // match count from prefs alongside the remaining time.
        testActivity.dataStore.saveRecord(settingsRecord);
    }

// Callback fired when the time is up
    @Override
    public void onFinish() {
        testActivity.resultLabel.setText(testActivity.resources.getString(R.string.particulartestActivity_TIME_UP));
        // The finished timer is dropped from the activity before the final save and closeTest.
        testActivity.countDownTimer = null;
        long questionId = testActivity.prefs.getLong(DownloadStore2.decode(""), 0L);
        long duration = testActivity.prefs.getLong(PrefKeys.decode(""), 0L);
        testActivity.prefs.getLong(DownloadStore2.decode(""), 0L);
        int brandId = testActivity.prefs.getInt(PrefKeys.decode(""), 0);
        SettingsRecord settingsRecord = new SettingsRecord();
        // The final record stores a decoded constant as its remaining time, not the duration
        // counter used on each tick.
        settingsRecord.setRemainingTime(DownloadStore2.decode(""));
        settingsRecord.setQuestionId(questionId);
        settingsRecord.setDuration(duration);
        settingsRecord.setMatches(brandId);
        testActivity.dataStore.saveRecord(settingsRecord);
        testActivity.closeTest();
    }
}
