/*
 * Polls the player's current position, shows it as time text and on the seek bar, then reposts
 * itself on the activity's handler every 100 ms.
 */
package com.app.classes.Activities;

class AudioProgressUpdater implements Runnable {
	final NewRioActivity_Audio activity;

	@Override
	public void run() {
		try {
			activity.currentPosition = activity.player.getCurrentPosition();
			activity.startTimeView.setText(activity.getTime(activity.currentPosition));
			activity.seekBar.setProgress((int) activity.currentPosition);
			// Reposting only after a successful update means any exception above ends the polling
			// loop.
			activity.playbackHandler.postDelayed(this, 100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	AudioProgressUpdater(NewRioActivity_Audio activity) {
		this.activity = activity;
	}
}
