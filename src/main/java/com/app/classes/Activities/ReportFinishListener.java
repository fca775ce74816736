/*
 * Click handler that closes the MCQ exam detail report by finishing its activity.
 */
package com.app.classes.Activities;

import android.view.View;

class ReportFinishListener implements View.OnClickListener {
    final MCQExamDetailReport outer;

    ReportFinishListener(MCQExamDetailReport outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.finish();
    }
}
