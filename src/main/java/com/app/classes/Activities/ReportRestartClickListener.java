/*
 * On click, clears reportView's history and cache, then opens MCQExamDetailReport. It then
 * finishes MCQReportActivity so that screen leaves the back stack.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class ReportRestartClickListener implements View.OnClickListener {
    final MCQReportActivity reportActivity;

    ReportRestartClickListener(MCQReportActivity mcqReportActivity) {
        this.reportActivity = mcqReportActivity;
    }

    @Override
    public void onClick(View view) {
        reportActivity.reportView.clearHistory();
        reportActivity.reportView.clearCache(true);

        Intent intent = new Intent(reportActivity, MCQExamDetailReport.class);
        reportActivity.startActivity(intent);
        reportActivity.finish();
    }
}
