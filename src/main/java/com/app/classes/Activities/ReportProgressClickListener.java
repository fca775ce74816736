/*
 * Click handler for the exam report that shows a progress dialog with an empty title. It then
 * starts an MCQReportDelayThread with this listener, which gives the thread access to that dialog
 * through the dialog field.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.hj.classes.Models.Record;

class ReportProgressClickListener implements View.OnClickListener {

    final MCQExamDetailReport report;

    ReportProgressClickListener (MCQExamDetailReport activityInstance) {
        this.report = activityInstance;
    }

    /**
     * Set on each click before the thread starts, so the thread sees the dialog from the latest
     * click.
     */
    Dialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog = ProgressDialog.show(report, "", Record.decode(
                ""));
        new MCQReportDelayThread(this).start();
    }
}
