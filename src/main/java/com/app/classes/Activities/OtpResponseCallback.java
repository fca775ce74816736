/*
 * Processes the server reply to an OTP request made from SignInActivityNopCommerceOTP. A
 * successful reply is parsed as JSON. If its flag is false, the sign-in and sign-up views are
 * shown again, the OTP screen is hidden and the server's message is displayed. Otherwise the
 * resend count and message are stored in shared preferences, and the advertising-id task starts if
 * a network is available. HTTP errors, unparseable bodies and transport failures restore the same
 * sign-in views.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.Record;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OtpResponseCallback implements Callback<String> {

    final SignInActivityNopCommerceOTP host;

    OtpResponseCallback(SignInActivityNopCommerceOTP parent) {
        host = parent;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String rawBody = response.body();
                JSONObject responseJson = new JSONObject(rawBody);

                // optBoolean returns false when the key is missing or is not a boolean, so such a
                // reply also takes this restore-and-alert branch.
                if(!responseJson.optBoolean(Record.decrypt(""))) {
                    host.signInButton.setVisibility(View.VISIBLE);
                    host.signUpView.setVisibility(View.VISIBLE);
                    host.loginTitle.setVisibility(View.GONE);
                    host.otpScreen.setVisibility(View.GONE);

                    String rawText = responseJson.optString(BookingItem.decrypt(""));
                    host.showAlertDialog(rawText);
                } else {
                    // optInt gives 0 when the key is absent, so a reply without it stores a resend
                    // count of 0.
                    host.resendCount = responseJson.optInt(Record.decrypt(""));
                    String otpMessage = responseJson.optString(BookingItem.decrypt(""));

                    host.prefsEditor.putInt(Record.decrypt(""), host.resendCount);
                    host.prefsEditor.putString(BookingItem.decrypt(""), otpMessage);
                    // Both values are queued on the editor before this single apply, which writes
                    // them to preferences asynchronously.
                    host.prefsEditor.apply();

                    if(host.isNetworkAvailable()) {
                        host.startAdvertisingIdTask();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                host.signInButton.setVisibility(View.VISIBLE);
                host.signUpView.setVisibility(View.VISIBLE);
                host.loginTitle.setVisibility(View.GONE);
                host.otpScreen.setVisibility(View.GONE);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorRaw = errorBody.string();
                if (!errorRaw.isEmpty()) { // Only show alert if error message is present
                    host.showAlertDialog(errorRaw);
                }
                // The views are restored whether or not an alert was shown.
                host.signInButton.setVisibility(View.VISIBLE);
                host.signUpView.setVisibility(View.VISIBLE);
                host.loginTitle.setVisibility(View.GONE);
                host.otpScreen.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                host.signInButton.setVisibility(View.VISIBLE);
                host.signUpView.setVisibility(View.VISIBLE);
                host.loginTitle.setVisibility(View.GONE);
                host.otpScreen.setVisibility(View.GONE);
            }
        }
        // Hides the spinner once the response has been handled in either branch.
        host.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(host, Record.decrypt(""), Toast.LENGTH_SHORT).show();
        host.progressBar.setVisibility(View.INVISIBLE);
        host.signInButton.setVisibility(View.VISIBLE);
        host.signUpView.setVisibility(View.VISIBLE);
        host.loginTitle.setVisibility(View.GONE);
        host.otpScreen.setVisibility(View.GONE);
    }
}
