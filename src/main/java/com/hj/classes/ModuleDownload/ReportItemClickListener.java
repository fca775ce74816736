/*
 * List-item listener for the report list. It saves a value taken from the tapped reportList entry
 * to preferences, closes the report dialog and starts the detailed report activity.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.classes.Activities.MCQExamDetailReport;

// A row of the test report list opens that attempt's detailed report.
class ReportItemClickListener implements AdapterView.OnItemClickListener {
    final ModuleDownloadAdapter adapter;

    ReportItemClickListener(ModuleDownloadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes reportList directly, so rows must appear in reportList order.
        // The value is saved before the activity starts, and apply updates the in-memory
        // preferences at once.
        adapter.prefsEditor.putString(DownloadStore.decode(""), adapter.reportList.get(position).get(DownloadStore.decode("")));
        adapter.prefsEditor.apply();
        adapter.reportDialog.dismiss();
        Intent intent = new Intent(adapter.activity, MCQExamDetailReport.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(intent);
    }
}
