/*
 * Dialog button handler that leaves the meeting through the activity's exitMeeting with false; the
 * pressed button is not checked.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.content.DialogInterface;

class ExitMeetingClickListener implements DialogInterface.OnClickListener {

	ExitMeetingClickListener(MyMeetingActivity act){
		activity = act;
	}
	final MyMeetingActivity activity;
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.exitMeeting(false);
	}

}
