/*
 * Click handler that sets the audio screen's playback speed to 1.25 and then closes its bottom
 * sheet dialog; if the speed call throws, the dismiss is skipped and the dialog stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class AudioSpeedClickListener implements View.OnClickListener {

    final NewRioActivity_Audio audioActivity;

    @Override
    public void onClick(View v) {
        try{
            audioActivity.setPlaybackSpeed(1.25f);
            audioActivity.bottomSheetDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    AudioSpeedClickListener(NewRioActivity_Audio activity){
        this.audioActivity = activity;
    }

}
