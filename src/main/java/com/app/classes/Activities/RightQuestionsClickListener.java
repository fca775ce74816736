/*
 * Click handler on the MCQ report screen that switches to the right-answers view. It sets the
 * status caption, colours the right button red and the all and wrong buttons white, then loads the
 * activity's correct-answer HTML into the report view.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class RightQuestionsClickListener implements View.OnClickListener {
    final MCQReportActivity activity;
    public void onClick (View v) {
        activity.statusText.setText(activity.resources.getString(R.string.MCQReportActivity_Right_Questions));
        // Only the pressed button turns red, so these three colour calls mark which filter is
        // active.
        activity.allButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.rightButton.setTextColor(activity.getApplication().getResources().getColor(R.color.red));
        activity.wrongButton.setTextColor(activity.getApplication().getResources().getColor(R.color.white));
        activity.reportView.loadDataWithBaseURL(com.hj.classes.ZoomRio.callbacks.text.ConfigStrings.lookup(""), activity.correctHtml, com.hj.classes.ModuleDownload.DownloadStore.lookup(""), "", null);

    }
    RightQuestionsClickListener(MCQReportActivity a) {
        super();
        activity = a;
    }
}
