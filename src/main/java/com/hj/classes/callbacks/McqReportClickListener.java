/*
 * Click handler for one row of an ExamReportAdapter. It reads four text values from that row's
 * map, parses two as int and two as long, and defaults each to 0 when null or empty. It stores
 * them through the adapter's preferences editor, then starts MCQExamDetailReport. apply commits
 * the edit to memory at once and writes to disk in the background, so a reader of the same
 * preferences sees the values right away.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.view.View;

import com.app.classes.Activities.MCQExamDetailReport;
import com.hj.classes.Models.Book;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

class McqReportClickListener implements View.OnClickListener {
    final int position;
    final ExamReportAdapter adapter;

    @Override
    public void onClick(View view) {
        try {
            String intText = this.adapter.items.get(this.position).get(MeetingStrings.decrypt(""));
            String secondIntText = this.adapter.items.get(this.position).get(Book.decrypt(""));
            String longText = this.adapter.items.get(this.position).get(MeetingStrings.decrypt(""));
            String secondLongText = this.adapter.items.get(this.position).get(Book.decrypt(""));

            // Example: "42" becomes 42 and a missing key or "" becomes 0. "4.5" makes parseInt
            // throw NumberFormatException, which the outer catch logs, so no report opens.
            int intValue = (intText != null && !intText.isEmpty()) ? Integer.parseInt(intText) : 0;
            int secondIntValue = (secondIntText != null && !secondIntText.isEmpty()) ? Integer.parseInt(secondIntText) : 0;
            long longValue = (longText != null && !longText.isEmpty()) ? Long.parseLong(longText) : 0L;
            long secondLongValue = (secondLongText != null && !secondLongText.isEmpty()) ? Long.parseLong(secondLongText) : 0L;

            this.adapter.prefsEditor.putInt(MeetingStrings.decrypt(""), intValue);
            this.adapter.prefsEditor.putInt(Book.decrypt(""), secondIntValue);
            this.adapter.prefsEditor.putLong(MeetingStrings.decrypt(""), longValue);
            this.adapter.prefsEditor.putLong(Book.decrypt(""), secondLongValue);
            this.adapter.prefsEditor.apply();
            Intent reportIntent = new Intent(this.adapter.activity, MCQExamDetailReport.class);
            // If MCQExamDetailReport is already in the task, the activities above it are finished
            // rather than a second copy being stacked on top.
            reportIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.adapter.activity.startActivity(reportIntent);
        } catch (Exception e) { e.printStackTrace(); }
    }

    McqReportClickListener(ExamReportAdapter adapter, int position) { this.position = position; this.adapter = adapter; }
}
