/*
 * Confirm handler for the activity's password and display-name dialog: it always dismisses the
 * dialog, then either reopens it with the same flags and handler when a required field is empty,
 * or passes both entered values to the handler.
 */
package com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import us.zoom.sdk.InMeetingEventHandler;

class MeetingPasswordClickListener implements View.OnClickListener {
	final MyMeetingActivity activity;
	final EditText editText;
	final EditText nameEdit;
	final boolean needPassword;
	final boolean bDisplayNameOnly;
	final InMeetingEventHandler handler;

	MeetingPasswordClickListener(MyMeetingActivity a, EditText editText, EditText nameEdit, boolean needPassword, boolean bDisplayNameOnly, InMeetingEventHandler handler) {
		activity = a;
		this.editText = editText;
		this.nameEdit = nameEdit;
		this.needPassword= needPassword;
		this.bDisplayNameOnly = bDisplayNameOnly;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		String password = editText.getText().toString();
		String name = nameEdit.getText().toString();
		// Each field is required only under its flag: needPassword with an empty password reopens
		// the dialog, while an empty name is accepted unless bDisplayNameOnly is set.
		if((needPassword && TextUtils.isEmpty(password)) ||
				(bDisplayNameOnly && TextUtils.isEmpty(name))){
			activity.passwordDialog.dismiss();
			activity.showPasswordDialog(needPassword,  bDisplayNameOnly, handler);
		}else {
			activity.passwordDialog.dismiss();
			handler.setMeetingNamePassword(password, name, false);
		}
	}
}
