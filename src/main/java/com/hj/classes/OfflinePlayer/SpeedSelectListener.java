/*
 * Turns a playback-speed spinner selection into a float and applies it to the player through
 * `NewRioActivity_Local.applyPlaybackSpeed`, storing the value in `activity.scale`. Selections
 * made before the player exists are ignored.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

class SpeedSelectListener implements AdapterView.OnItemSelectedListener {
    final NewRioActivity_Local activity;

    SpeedSelectListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.player != null) {
            try {
                String selected = activity.speedSpinner.getItemAtPosition(position).toString();
                // Drops the last character of the item's text, so an item of "1.25x" yields 1.25.
                // A one-character item leaves an empty string, `parseFloat` throws, and the
                // exception is printed.
                String withoutSuffix = selected.substring(0, selected.length() - 1);
                activity.scale = Float.parseFloat(withoutSuffix);
                NewRioActivity_Local.applyPlaybackSpeed(activity, activity.scale);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
