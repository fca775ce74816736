/*
 * Click handler that returns from the MCQ report to MainActivity. FLAG_ACTIVITY_CLEAR_TOP closes
 * any activities above an existing MainActivity, and the report then finishes itself.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class McqReportHomeListener implements View.OnClickListener {
    final MCQReportActivity outer;

    McqReportHomeListener(MCQReportActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivity(intent);
        outer.finish();
    }
}
