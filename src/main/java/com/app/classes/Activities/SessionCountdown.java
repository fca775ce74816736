/*
 * Each tick writes the time left into the section timer text, lowers examElapsed and passes it to
 * save. onFinish shows the time-up text, clears the test's timer reference, saves a final value
 * and calls saveProgress. save builds a ChapterInfo from the test's course, user and first
 * question and hands it to the test database's insert.
 */
package com.app.classes.Activities;

import android.os.CountDownTimer;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

// Section count-down of renderTest: shows the time left, stores the seconds left, ends the section when the time is up
class SessionCountdown extends CountDownTimer {
    final renderTest test;

    SessionCountdown(renderTest test, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.test = test;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NumberFormat format = new DecimalFormat(ResumeContent.decode(""));
        // Hours, minutes and seconds come from the remaining milliseconds: 5,025,000 ms gives
        // 5025000/3600000 = 1 hour, 83 % 60 = 23 minutes and 5025 % 60 = 45 seconds; hours wrap at
        // 24.
        test.sectionTimerText.setText(new StringBuilder().insert(0, test.context.getString(R.string.particulartestActivity_Section_Time))
                .append(format.format(millisUntilFinished / 3600000L % 24L)).append(test.context.getString(R.string.NewRioActivity_Hr))
                .append(ResumeContent.decode("")).append(format.format(millisUntilFinished / 60000L % 60L))
                .append(test.context.getString(R.string.NewRioActivity_Min)).append(ResumeContent.decode(""))
                .append(format.format(millisUntilFinished / 1000L % 60L)).append(test.context.getString(R.string.NewRioActivity_Sec)).toString());
        // examElapsed drops by one per tick, not by the elapsed milliseconds, so it counts seconds
        // only when the interval is one second.
        test.examElapsed--;
        save(String.valueOf(test.examElapsed));
    }

    @Override
    public void onFinish() {
        test.sectionTimerText.setText(test.context.getString(R.string.particulartestActivity_TIME_UP));
        // Clearing the reference leaves the test holding no finished timer.
        test.countDownTimer = null;
        save(ResumeContent.decode(""));
        test.saveProgress();
    }

    void save(String secondsLeft) {
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setTimeValue(secondsLeft);
        chapterInfo.setChapterId(test.courseId);
        chapterInfo.setPlaybackPosition((int) test.userId);
        // questions must hold at least one entry, or this line throws.
        chapterInfo.setSectionId(test.questions[0].getBufferSize());
        test.database.insert(chapterInfo);
    }
}
