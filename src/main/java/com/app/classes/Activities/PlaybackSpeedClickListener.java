/*
 * On click, sets the NewRioActivity_Audio playback speed to a fixed 0.25 and dismisses its bottom
 * sheet. If setPlaybackSpeed throws, the exception is printed and the sheet stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class PlaybackSpeedClickListener implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    PlaybackSpeedClickListener(NewRioActivity_Audio newRioActivity_audio) {
        this.audioActivity = newRioActivity_audio;
    }

	@Override
	public void onClick(View v) {
		try{
			float speed= (float) 0.25;
			audioActivity.setPlaybackSpeed(speed);
			audioActivity.bottomSheetDialog.dismiss();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
}
