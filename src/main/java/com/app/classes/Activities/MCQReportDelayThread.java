/*
 * Background thread that waits, then opens MCQReportActivity with the report data held by the
 * listener's activity, finishes that activity and dismisses the listener's dialog.
 */
package com.app.classes.Activities;

import android.content.Intent;

import com.hj.classes.ZoomRio.common.ErrorJsonKeys;

class MCQReportDelayThread extends Thread {
    final ReportProgressClickListener listener;

    // Waits a few seconds, then opens the report screen and closes the current one
    @Override
    public void run() {
        try {
            // An interruption only cuts the five-second wait short; the navigation below still
            // runs.
            sleep(5000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The intent carries reportData under a key from ErrorJsonKeys, which the report screen
        // reads back.
        Intent intent = new Intent();
        intent.setClass(this.listener.report.getApplicationContext(), MCQReportActivity.class);
        intent.putExtra(ErrorJsonKeys.decode(""), this.listener.report.reportData);
        this.listener.report.startActivity(intent);
        this.listener.report.finish();
        this.listener.dialog.dismiss();
    }

    MCQReportDelayThread(ReportProgressClickListener reportProgressClickListener) {
        this.listener = reportProgressClickListener;
    }
}
