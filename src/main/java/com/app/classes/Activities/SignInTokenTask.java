/*
 * Fetches a Firebase instance ID token for SignInActivity on a background thread while a
 * non-cancellable progress dialog is shown. onPreExecute creates and shows the dialog on the UI
 * thread. doInBackground stores the token in the activity and writes it through the preferences
 * editor. onPostExecute then closes the dialog and calls registerFcmToken.
 */
package com.app.classes.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.helpers.HtmlSnippets;

class SignInTokenTask extends AsyncTask<Void, Void, Void> {
	final SignInActivity activity;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(HtmlSnippets.decode(""));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... voids) {
		try {
			// getToken blocks on network I/O, which is why it runs here. If it throws, deviceToken
			// keeps its previous value and nothing is written, but onPostExecute still runs.
			activity.deviceToken = FirebaseInstanceId.getInstance().getToken(SettingsRecord.decodeKey(""), "");
			// The token is stored under two preference keys
			activity.prefsEditor.putString(HtmlSnippets.decode(""), activity.deviceToken);
			activity.prefsEditor.putString(SettingsRecord.decodeKey(""), activity.deviceToken);
			// apply saves the preferences asynchronously, so it does not wait for the write to
			// disk.
			activity.prefsEditor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		try {
			super.onPostExecute(aVoid);
			// The isShowing check skips dismissing a dialog that is no longer on screen.
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			if (ApiStatus.lastPostStatusCode == 200) {
				activity.registerFcmToken();
			} else {
				activity.registerFcmToken();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SignInTokenTask(SignInActivity activity) {
		this.activity = activity;
	}
}
