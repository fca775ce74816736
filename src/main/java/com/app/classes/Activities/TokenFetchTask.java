/*
 * Sends this device's Firebase messaging token to the token endpoint in the background, behind a
 * non-cancelable progress dialog on MainActivity. onPreExecute shows the dialog. doInBackground
 * fetches the token into host.xbKey and sends it with the saved user id. onPostExecute hides the
 * dialog and reports the outcome. HttpRequestHelper.lastPostStatusCode is shared between the two
 * phases and decides both the in-background UI callback and the final message.
 */
package com.app.classes.Activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.keys.PreferenceKeys;
import com.hj.classes.storage.AesCipher;

import org.json.JSONObject;

class TokenFetchTask extends AsyncTask<Void, Void, Void> {
    final MainActivity host;

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            host.xbKey = FirebaseInstanceId.getInstance().getToken(PreferenceKeys.decode(""), "");
            JSONObject obj2 = new JSONObject();
            String savedUserId = host.prefs.getString(AesCipher.decode(""), null);
            host.prefs.getString(PreferenceKeys.decode(""), null);

            obj2.put(AesCipher.decode(""), savedUserId);
            obj2.put(PreferenceKeys.decode(""), host.xbKey);
            obj2.put(AesCipher.decode(""), PreferenceKeys.decode(""));
            HttpRequestHelper.getWithToken(new StringBuilder().append("").append(host.getResources().getString(R.string.FCMTokenApi)).toString(), obj2.toString());
            // A non-200 status posts TaskHostRunnable to the UI thread while the task is still
            // running.
            if (HttpRequestHelper.lastPostStatusCode != 200) {
                host.runOnUiThread(new TaskHostRunnable(this));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // Resetting the status to 0 makes onPostExecute treat any exception as a failure, even
            // when an earlier request left 200 behind.
            HttpRequestHelper.lastPostStatusCode = 0;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);

            // Hide the progress dialog
            if (host.progressDialog.isShowing()) {
                host.progressDialog.dismiss();
            }
            if (HttpRequestHelper.lastPostStatusCode == 200) {
                // On success the message shown includes the token itself.
                host.showMessageDialog2(new StringBuilder().append(AesCipher.decode("")).append(host.xbKey).toString());
            } else {
                host.showMessageDialog2(PreferenceKeys.decode(""));
            }

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Show a progress dialog while the token is sent
        host.progressDialog = new ProgressDialog(host);
        host.progressDialog.setMessage(AesCipher.decode(""));
        host.progressDialog.setCancelable(false);
        host.progressDialog.show();
    }

    private TokenFetchTask(MainActivity activity) {
        host = activity;
    }

}
