/*
 * Registers the device's Firebase messaging token with the server after password sign-in, then
 * moves on to the profile screen. onPreExecute shows a blocking progress dialog on the UI thread.
 * doInBackground fetches the token and sends it with the stored customer name. onPostExecute
 * closes the dialog and opens ProfileActivity. The request's outcome passes from the background
 * step to the UI step through the static HttpRequestHelper.lastPostStatusCode, not through a
 * return value.
 */
package com.app.classes.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.hj.classes.Network.NetworkKeys;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStrings;

import org.json.JSONObject;

class FcmTokenLoginTask extends AsyncTask<Void, Void, Void> {
    final SignInActivityNopCommercePassword owner;

    FcmTokenLoginTask(SignInActivityNopCommercePassword signInActivity) {
        this.owner = signInActivity;
    }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            owner.progressDialog = new ProgressDialog(owner);
            owner.progressDialog.setMessage(RawDataStrings.decode(""));
            // The dialog is not cancelable, so the user cannot dismiss it with back; only
            // onPostExecute closes it.
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                String senderId = NetworkKeys.decode("");

                // getToken blocks while it contacts Firebase, which is why it runs in
                // doInBackground. The token is also kept on the owner in pendingValue.
                owner.pendingValue = instanceId.getToken(senderId, "");

                // The body holds the saved customer name, the token and a fixed decoded value. A
                // null customer name makes org.json's put drop that key instead of storing it.
                JSONObject requestObject = new JSONObject();
                String customerName = owner.prefs.getString(RawDataStrings.decode(""), null);
                String userId = owner.prefs.getString(NetworkKeys.decode(""), null);

                requestObject.put(RawDataStrings.decode(""), customerName);
                requestObject.put(NetworkKeys.decode(""), owner.pendingValue);
                requestObject.put(RawDataStrings.decode(""), NetworkKeys.decode(""));

                HttpRequestHelper.getWithToken(""
                        + owner.getResources().getString(R.string.FCMTokenApi), requestObject.toString());

                int statusCode = HttpRequestHelper.lastPostStatusCode;

                if (statusCode != 200) {
                    owner.runOnUiThread(new NoOpRunnable(this));
                }
            } catch (Exception e) {
                // Any exception above, including a failure to get the token, is only printed, so
                // onPostExecute still runs and the flow continues.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void s) {
            try {
                super.onPostExecute(s);

                if (owner.progressDialog.isShowing()) {
                    owner.progressDialog.dismiss();
                }

                int statusCode = HttpRequestHelper.lastPostStatusCode;

                // Both branches show the same toast and open ProfileActivity with
                // FLAG_ACTIVITY_CLEAR_TOP, then finish the sign-in activity so it leaves the back
                // stack.
                if (statusCode == 200) {
                    Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();
                    Intent homeIntent = new Intent(owner.getApplicationContext(), ProfileActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    owner.startActivity(homeIntent);
                    owner.finish();
                } else {
                    Toast.makeText(owner.getApplicationContext(), owner.resources.getString(R.string.successfully_logged), Toast.LENGTH_SHORT).show();

                    Intent homeIntent = new Intent(owner.getApplicationContext(), ProfileActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    owner.startActivity(homeIntent);
                    owner.finish();

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
