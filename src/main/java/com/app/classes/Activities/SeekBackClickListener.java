/*
 * Rewinds the audio player by seekBackMs on click. When autoStart is false the button shows the
 * pause icon; otherwise it shows the other icon. Both branches move currentPositionMs back and
 * seek the player only if the result stays above zero. A rewind that would land at or before the
 * start therefore changes nothing.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

class SeekBackClickListener implements View.OnClickListener {
    final NewRioActivity_Audio audioActivity;

    SeekBackClickListener(NewRioActivity_Audio newRioActivity_audio) {
        this.audioActivity = newRioActivity_audio;
    }

	@Override
	public void onClick(View v) {
		try{
			if(!audioActivity.autoStart){
				audioActivity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
				audioActivity.playPauseButton.setImageResource(R.drawable.ic_pause_24);
				// For example, at 4,000 ms with seekBackMs 10,000 the difference is -6,000, so
				// neither the position nor the player moves.
				if((int)audioActivity.currentPositionMs-audioActivity.seekBackMs >0) {
					audioActivity.currentPositionMs -= audioActivity.seekBackMs;
					audioActivity.player.seekTo((int)audioActivity.currentPositionMs);
				}
			} else{
				audioActivity.playPauseButton.setBackgroundResource(R.drawable.button_bg_round);
				audioActivity.playPauseButton.setImageResource(R.drawable.ic_new_video_40);
				if((int)audioActivity.currentPositionMs-audioActivity.seekBackMs >0) {
					audioActivity.currentPositionMs -= audioActivity.seekBackMs;
					audioActivity.player.seekTo((int)audioActivity.currentPositionMs);
				}
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
}
