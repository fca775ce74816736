/*
 * Applies the playback speed chosen in the activity's speedSpinner. The selected entry's text is
 * parsed as a float, stored in activity.speed and passed to applyPlaybackSpeed. Selections made
 * while the player is null are ignored and are not applied later.
 */
package com.hj.classes.vod;

import android.view.View;
import android.widget.AdapterView;

class ZoomSpinnerListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        if (activity.player != null) {
            try {
                // For example, an entry "1.5x" gives 1.5. Text that still fails to parse after the
                // cut throws, is printed, and leaves speed unchanged.
                String selectedValue = activity.speedSpinner.getItemAtPosition(position).toString();

                // The entry ends with a one-character suffix that is cut off before parsing
                activity.speed = Float.parseFloat(
                        selectedValue.substring(0, selectedValue.length() - 1)
                );

                // speed is stored before this call, so it holds the new value even if applying it
                // throws.
                activity.applyPlaybackSpeed(activity.speed);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Clearing the selection leaves the current speed in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }

    ZoomSpinnerListener(final AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final AntMediaLiveVideoPlayerActivity activity;
}
