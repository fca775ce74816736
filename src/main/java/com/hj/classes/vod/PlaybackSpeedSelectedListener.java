/*
 * Turns a spinner choice such as "1.25x" into a float speed, stores it on the activity and applies
 * it through updatePlaybackSpeed. Selections are ignored while the activity has no player.
 */
package com.hj.classes.vod;

import android.view.View;
import android.widget.AdapterView;

class PlaybackSpeedSelectedListener implements AdapterView.OnItemSelectedListener {
    final AntMediaLiveVideoPlayerActivity owner;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.owner.player != null) {
            try {
                String selectedSpeed = this.owner.speedSpinner.getItemAtPosition(position).toString();
                // Drop the trailing unit character (e.g. "x") before parsing
                String speedValue = selectedSpeed.substring(0, selectedSpeed.length() - 1);

                // For example, "1.25x" becomes 1.25f; an entry that is empty or not numeric
                // throws, is printed, and leaves the previous speed unchanged.
                this.owner.speed = Float.parseFloat(speedValue);
                this.owner.updatePlaybackSpeed(this.owner.speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    PlaybackSpeedSelectedListener(AntMediaLiveVideoPlayerActivity playerActivity) {
        this.owner = playerActivity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
