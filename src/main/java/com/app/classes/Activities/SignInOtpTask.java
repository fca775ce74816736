/*
 * Registers the device's Firebase messaging token for the signed-in customer, then opens
 * ProfileActivity. onPreExecute shows a non-cancelable progress dialog on the activity.
 * doInBackground fetches the token, builds a JSON body that includes the stored customer id and
 * posts it to the FCMTokenApi URL. onPostExecute dismisses the dialog and navigates, reading the
 * same HttpRequestHelper.lastPostStatusCode that the background step checked.
 */
package com.app.classes.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hj.classes.Models.ModelKeys;
import com.hj.classes.Models.ModelValues;
import com.hj.classes.R;

import org.json.JSONObject;

import java.net.HttpURLConnection;

class SignInOtpTask extends AsyncTask<Void, Void, Void> {

	final SignInActivityNopCommerceOTP activity;

	SignInOtpTask(final SignInActivityNopCommerceOTP act) {
		super();
		activity = act;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(ModelValues.decode(""));
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(final Void... params) {
		try {
			// getToken blocks on network work, so it runs here off the main thread; the token is
			// also kept in activity.cachedValue for the activity.
			activity.cachedValue = FirebaseInstanceId.getInstance().getToken(ModelKeys.decode(""), "");
			JSONObject gettingToken = new JSONObject();
			// When no customer id is stored, getString returns null and JSONObject.put then
			// removes that key, so the body is sent without it.
			String customerId = activity.prefs.getString(ModelValues.decode(""), null);
			activity.prefs.getString(ModelKeys.decode(""), null);
			gettingToken.put(ModelValues.decode(""), customerId);
			gettingToken.put(ModelKeys.decode(""), activity.cachedValue);
			gettingToken.put(ModelValues.decode(""), ModelKeys.decode(""));
			String getFCMTokenSchemeAuthHost = activity.getResources().getString(R.string.FCMTokenApi);
			HttpRequestHelper.post(getFCMTokenSchemeAuthHost, gettingToken.toString());
			if (HttpRequestHelper.lastPostStatusCode != HttpURLConnection.HTTP_OK) {
				// Non-200 replies post LcPlaceholderRunnable to the UI thread, because
				// doInBackground does not run on it.
				activity.runOnUiThread(new LcPlaceholderRunnable(this));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		try {
			super.onPostExecute(result);
			// Dismisses only if the dialog is still showing, so one that was already closed is not
			// dismissed again.
			if (activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			if (HttpRequestHelper.lastPostStatusCode == HttpURLConnection.HTTP_OK) {

				/* if the server responded with a result */
				Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
				final Intent i = new Intent(activity.getApplicationContext(), ProfileActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing ProfileActivity
				// in the task, and finish() takes this sign-in screen off the back stack.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
				activity.finish();

			} else {

				/* any other status code */
				Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
				final Intent i = new Intent(activity.getApplicationContext(), ProfileActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);
				activity.finish();

			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
