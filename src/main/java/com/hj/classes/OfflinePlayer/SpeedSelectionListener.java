/*
 * Listens to the speed spinner and, while a player exists, parses the chosen item into
 * activity.scale and passes it to applyPlaybackSpeed().
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

class SpeedSelectionListener implements AdapterView.OnItemSelectedListener {
    final NewRioActivity_Local activity;

    SpeedSelectionListener(NewRioActivity_Local activity2) {
        activity = activity2;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.player != null) {
            try {
                String selected = activity.speedSpinner.getItemAtPosition(position).toString();
                // Drops the item's last character before parsing, so "1.25x" becomes 1.25; a parse
                // failure is caught below and leaves scale unchanged.
                activity.scale = Float.parseFloat(selected.substring(0, selected.length() - 1));
                activity.applyPlaybackSpeed(activity.scale);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
