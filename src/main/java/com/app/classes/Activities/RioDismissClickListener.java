/*
 * On click, sets NewRioActivity's playback speed to 0.5 and closes its menu sheet; if setting the
 * speed throws, the sheet stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class RioDismissClickListener implements View.OnClickListener {
	final NewRioActivity activity;

	@Override
	public void onClick(View v) {
		try {
			activity.setPlaybackSpeed(0.5f);
			activity.menuSheet.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	RioDismissClickListener(NewRioActivity activity) {
		this.activity = activity;
	}
}
