package com.app.classes.Activities;

import android.view.View;

// Review of the whole test: the bar chart of the last results
class TestReviewClickListener implements View.OnClickListener {
    final MCQReportActivity activity;

    TestReviewClickListener(MCQReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.showChart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
