/*
 * Click handler that saves fields from one filtered row into shared preferences, then shows that
 * row's content info. Two numeric fields are parsed from the row's string map and default to 0
 * when missing or empty. Two string fields are copied as they are. All four are written by one
 * apply before showContentInfo runs.
 */
package com.hj.classes.callbacks;

import android.view.View;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.storage.StreamState;

class SavePositionClickListener implements View.OnClickListener {
    final ContentListAdapter adapter;
    final int position;

    SavePositionClickListener(ContentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // Stays 0 when the value is null or empty, so a row without it stores 0.
        long longValue = 0;
        try {
            adapter.filteredRows.get(position).get(MeetingStrings.get(""));
            if (adapter.filteredRows.get(position).get(MeetingStrings.get("")) != null) {
                if (!adapter.filteredRows.get(position).get(MeetingStrings.get("")).isEmpty()) {
                    // A non-numeric value throws NumberFormatException, here or in the
                    // Integer.parseInt below. That skips the writes and showContentInfo, and the
                    // exception is only printed.
                    longValue = Long.parseLong(adapter.filteredRows.get(position).get(MeetingStrings.get("")));
                }
            }
            String srcContents = adapter.filteredRows.get(position).get(StreamState.get(""));
            int mesPos = 0;
            if (adapter.filteredRows.get(position).get(MeetingStrings.get("")) != null) {
                if (!adapter.filteredRows.get(position).get(MeetingStrings.get("")).isEmpty()) {
                    mesPos = Integer.parseInt(adapter.filteredRows.get(position).get(MeetingStrings.get("")));
                }
            }
            String itemId = adapter.filteredRows.get(position).get(StreamState.get(""));
            adapter.prefsEditor.putLong(MeetingStrings.get(""), longValue);
            adapter.prefsEditor.putInt(StreamState.get(""), mesPos);
            adapter.prefsEditor.putString(MeetingStrings.get(""), srcContents);
            adapter.prefsEditor.putString(StreamState.get(""), itemId);
            adapter.prefsEditor.apply();
            adapter.showContentInfo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
