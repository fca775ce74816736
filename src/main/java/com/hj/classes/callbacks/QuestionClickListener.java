/*
 * Click handler for one ExamAttemptsAdapter row that acts only when the network is available;
 * offline clicks do nothing. It reads the row's type. For type 8 it parses two numeric fields,
 * stores an exam id and a time value on the owner, then calls submitExamAttempt with the two
 * numbers. Any other type shows the check-exam-status message.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.Models.DeviceInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiStrings2;

class QuestionClickListener implements View.OnClickListener {
    final ExamAttemptsAdapter owner;
    /**
     * Position into owner.list, read when the click happens.
     */
    final int index;

    @Override
    public void onClick(View view) {

        try {

            if (owner.isNetworkAvailable()) {

                String type = owner.list.get(index).get(DeviceInfo.decode(""));

                // A missing or empty type gives 0, which leads to the status message.
                int intType = 0;

                if (type != null && !type.isEmpty()) {

                    intType = Integer.parseInt(type);
                }

                if (intType == 8) {

                    String s = owner.list.get(index).get(UiStrings2.decode(""));

                    String ans = owner.list.get(index).get(DeviceInfo.decode(""));

                    long sLong = 0;

                    if (s != null && !s.isEmpty()) {
                        sLong = Long.parseLong(s);
                    }

                    long ansPadIn = 0;

                    if (ans != null && !ans.isEmpty()) {
                        ansPadIn = Long.parseLong(ans);
                    }

                    String padID = owner.list.get(index).get(UiStrings2.decode(""));

                    if (padID != null && !padID.isEmpty()) {
                        // examId and timeInMilliseconds are only overwritten when their fields are
                        // present, and both are set before submitExamAttempt runs.
                        owner.examId = Integer.parseInt(padID);
                    }

                    String started = owner.list.get(index).get(DeviceInfo.decode(""));

                    if (started != null && !started.isEmpty()) {
                        // Parsed with Integer.parseInt, so a value beyond int range throws, is
                        // caught below, and skips the submit.
                        owner.timeInMilliseconds = Integer.parseInt(started);
                    }

                    owner.submitExamAttempt(sLong, ansPadIn);

                } else {
                    owner.showMessage(owner.context.getString(R.string.TheoryExamsDisplayAdapter_check_exam_status));
                }
            }

        } catch (Exception e) {
            // Parse failures end the click without any message to the user.
            e.printStackTrace();
        }

    }

    QuestionClickListener(ExamAttemptsAdapter owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }
}
