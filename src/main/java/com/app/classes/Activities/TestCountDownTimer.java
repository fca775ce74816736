/*
 * Countdown for a timed test section in particularTestActivity. Each tick shows the remaining time
 * as hours, minutes and seconds, decrements the activity's elapsedSeconds, and inserts a
 * ChapterInfo snapshot into the activity's dataStore; the snapshot holds that counter plus ids
 * read from preferences. When the countdown ends, the timer shows a time-up message, clears
 * backupTimer, inserts a final snapshot with a fixed time value, and calls saveSession.
 */
package com.app.classes.Activities;

import android.os.CountDownTimer;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class TestCountDownTimer extends CountDownTimer {

    TestCountDownTimer(particularTestActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override
    public void onTick(long l) {
        activity.counterText.setText("");
        NumberFormat NumberFormatter = new DecimalFormat(com.hj.classes.TheoryPapers.filelist.FileInfo.decode(""));
        // Remaining time split into hours, minutes and seconds
        long hour =  (l / (1000*60*60)) % 24;
        // Example: l = 3,725,000 ms gives hour 1, minute 2 and second 5. The % 24 wraps hours at a
        // full day, so 90,000,000 ms (25 hours) shows 1 hour.
        long minute = (l / (1000*60)) % 60;
        long second = (l / 1000) % 60;
        activity.counterText.setText(new StringBuilder().insert(0, activity.resources.getString(R.string.particulartestActivity_Section_Time)).append(NumberFormatter.format(hour)).append(activity.resources.getString(R.string.NewRioActivity_Hr)).append(LocaleHelper.decode("")).append(NumberFormatter.format(minute)).append(activity.resources.getString(R.string.NewRioActivity_Min)).append(com.hj.classes.TheoryPapers.filelist.FileInfo.decode("")).append(NumberFormatter.format(second)).append(activity.resources.getString(R.string.NewRioActivity_Sec)).toString());

        // Decremented once per tick, so it tracks seconds only when the countdown interval is 1000
        // ms.
        activity.elapsedSeconds--;
        String elapsedSecondString = String.valueOf(activity.elapsedSeconds);
        // Missing preference entries default to 0.
        int interval = activity.prefs.getInt(LocaleHelper.decode(""),0);
        long playerPlaybackPosition = activity.prefs.getLong(com.hj.classes.TheoryPapers.filelist.FileInfo.decode(""),0);
        long localChapterId = activity.prefs.getLong(LocaleHelper.decode(""),0);
        int localSectionId = activity.prefs.getInt(com.hj.classes.TheoryPapers.filelist.FileInfo.decode(""),0);

        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setTimeValue(elapsedSecondString);
        chapterInfo.setInterval(interval);
        chapterInfo.setChapterId(localChapterId);
        // The stored long is narrowed to int, which keeps only its low 32 bits when the value is
        // larger.
        chapterInfo.setPlaybackPosition((int) playerPlaybackPosition);
        chapterInfo.setSectionId(localSectionId);

        activity.dataStore.insert(chapterInfo);
    }

    @Override
    public void onFinish() {
        activity.counterText.setText(activity.resources.getString(R.string.particulartestActivity_TIME_UP));
        activity.backupTimer=null;
        int interval = activity.prefs.getInt(LocaleHelper.decode(""),0);
        long playerPlaybackPosition = activity.prefs.getLong(com.hj.classes.TheoryPapers.filelist.FileInfo.decode(""),0);
        long localChapterId = activity.prefs.getLong(LocaleHelper.decode(""),0);
        int localSectionId = activity.prefs.getInt(com.hj.classes.TheoryPapers.filelist.FileInfo.decode(""),0);

        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setTimeValue(LocaleHelper.decode(""));
        chapterInfo.setInterval(interval);
        chapterInfo.setChapterId(localChapterId);
        chapterInfo.setPlaybackPosition((int) playerPlaybackPosition);
        chapterInfo.setSectionId(localSectionId);

        activity.dataStore.insert(chapterInfo);

        activity.saveSession();
    }

    final  particularTestActivity activity;

}
