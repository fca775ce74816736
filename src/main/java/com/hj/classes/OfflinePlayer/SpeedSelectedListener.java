/*
 * Spinner listener that turns the chosen speed label into a float and applies it to the audio
 * activity's player. Nothing happens while the player is null.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;
import android.widget.AdapterView;

class SpeedSelectedListener implements AdapterView.OnItemSelectedListener {
    final NewRioActivity_Audio_Local activity;
    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) {


        if (activity.player!=null){
            try {



                // Get the selected speed string
                String selectedSpeedStr = activity.speedSpinner.getItemAtPosition(position).toString();
                // Remove the trailing character for parsing
                String speedValueStr = selectedSpeedStr.substring(0, selectedSpeedStr.length() - 1);
                // Convert to float
                activity.playbackSpeed2 = Float.parseFloat(speedValueStr);
                // Set playback speed
                activity.setPlaybackSpeed(activity.playbackSpeed2 );

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Clearing the selection leaves the current playback speed unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    SpeedSelectedListener(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
