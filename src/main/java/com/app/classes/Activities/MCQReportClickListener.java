/*
 * Click handler that switches MCQReportActivity to its wrong-answer view: the status text, the
 * button colours and the report WebView content all change together.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

import com.hj.classes.Models.Timing;
import com.hj.classes.ZoomRio.callbacks.ErrorJsonKeys;

class MCQReportClickListener implements View.OnClickListener {

    final MCQReportActivity mcqReportActivity;

    MCQReportClickListener(MCQReportActivity mcqReportActivity) {
        this.mcqReportActivity = mcqReportActivity;
    }

    public void onClick(View view) {
        this.mcqReportActivity.statusText
                .setText(this.mcqReportActivity.resources.getString(R.string.MCQReportActivity_Wrong_Questions));
        // Resetting the other two buttons to white leaves only the selected filter highlighted.
        this.mcqReportActivity.allButton
                .setTextColor(this.mcqReportActivity.getApplication().getResources().getColor(R.color.white));
        this.mcqReportActivity.rightButton
                .setTextColor(this.mcqReportActivity.getApplication().getResources().getColor(R.color.white));
        this.mcqReportActivity.wrongButton
                .setTextColor(this.mcqReportActivity.getApplication().getResources().getColor(R.color.red));
        // The arguments are base URL, HTML data, MIME type, encoding and history URL; the last is
        // null.
        this.mcqReportActivity.reportView.loadDataWithBaseURL(ErrorJsonKeys.decrypt(""),
                this.mcqReportActivity.wrongHtml, Timing.decrypt(""), "", null);
    }
}
