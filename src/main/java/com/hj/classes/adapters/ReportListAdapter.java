package com.hj.classes.adapters;

import android.app.Activity;

import com.hj.classes.callbacks.ExamReportAdapter;

import java.util.ArrayList;
import java.util.HashMap;

// Rows of the exam report dialog of the module list: the same rows as the content list's report dialog
public class ReportListAdapter extends ExamReportAdapter {

    public ReportListAdapter(Activity activity, ArrayList<HashMap<String, String>> rows) {
        super(activity, rows);
    }
}
