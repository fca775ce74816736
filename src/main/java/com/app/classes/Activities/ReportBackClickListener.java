/*
 * Returns to MainActivity, using FLAG_ACTIVITY_CLEAR_TOP to finish any activities above an
 * existing instance.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class ReportBackClickListener implements View.OnClickListener {
    final MCQExamDetailReport report;

    ReportBackClickListener(MCQExamDetailReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(report, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        report.startActivity(intent);
    }
}
