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
        long longValue = 0;
        try {
            adapter.entries.get(position).get(MeetingStrings.get(""));
            if (adapter.entries.get(position).get(MeetingStrings.get("")) != null) {
                if (!adapter.entries.get(position).get(MeetingStrings.get("")).isEmpty()) {
                    longValue = Long.parseLong(adapter.entries.get(position).get(MeetingStrings.get("")));
                }
            }
            String srcContents = adapter.entries.get(position).get(StreamState.get(""));
            int mesPos = 0;
            if (adapter.entries.get(position).get(MeetingStrings.get("")) != null) {
                if (!adapter.entries.get(position).get(MeetingStrings.get("")).isEmpty()) {
                    mesPos = Integer.parseInt(adapter.entries.get(position).get(MeetingStrings.get("")));
                }
            }
            String itemId = adapter.entries.get(position).get(StreamState.get(""));
            adapter.editor.putLong(MeetingStrings.get(""), longValue);
            adapter.editor.putInt(StreamState.get(""), mesPos);
            adapter.editor.putString(MeetingStrings.get(""), srcContents);
            adapter.editor.putString(StreamState.get(""), itemId);
            adapter.editor.apply();
            adapter.savePosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
