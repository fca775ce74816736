package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.app.AlertDialog;
import android.view.View;

import com.hj.classes.Models.Record;
import com.hj.classes.ZoomRio.ui.UiStrings;

import us.zoom.sdk.IBOAttendeeEvent;

class BOAttendeeEventListener implements IBOAttendeeEvent {
	final MyMeetingActivity activity;

	BOAttendeeEventListener(MyMeetingActivity a){
		activity = a;
	}

	@Override
	public void onHostJoinedThisBOMeeting() {
		//while the host is in this breakout room,
		//the request for help button is hidden.
		activity.requestHelpView.setVisibility(View.GONE);
	}

	@Override
	public void onHostLeaveThisBOMeeting() {
		//once the host has left this breakout room,
		//the request for help button is shown again.
		activity.requestHelpView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result) {
		//when the help request is ignored,
		//show a dialog to tell the participant.
		if(result == ATTENDEE_REQUEST_FOR_HELP_RESULT.RESULT_IGNORE){
			AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(UiStrings.decode(""))
					.setCancelable(false)
					.setPositiveButton(Record.decode(""), new IgnoredHelpDialogListener(this)).create();
			dialog.show();
		}
	}
}
