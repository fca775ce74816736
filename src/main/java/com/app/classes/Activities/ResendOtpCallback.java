/*
 * Retrofit callback for a request made by NopCreateAccountActivity. An unsuccessful response has
 * its error body parsed as JSON and a nested message shown in a dialog, with a fixed fallback text
 * when that message is empty. A successful response whose JSON has a true flag copies its fields
 * into the activity and opens the resend OTP dialog; otherwise a message field is shown. A
 * transport failure shows a short toast, and parse or read errors are only printed.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.util.HtmlSnippets;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResendOtpCallback implements Callback<String> {
    final NopCreateAccountActivity activity;

    ResendOtpCallback(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorJson = errorBody.string();
                // getJSONObject throws JSONException when the nested object is missing, while
                // optString returns an empty string for a missing key, which the check below
                // routes to the fallback text.
                String errorMessage = new JSONObject(errorJson)
                        .getJSONObject(HtmlSnippets.decodeString(""))
                        .optString(SettingsRecord.decodeString(""));
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(HtmlSnippets.decodeString(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String body = response.body();
                assert body != null;
                JSONObject jsonObject = new JSONObject(body);
                if (jsonObject.optBoolean(SettingsRecord.decodeString(""))) {
                    // optInt and optString return 0 or an empty string for missing keys, so absent
                    // fields overwrite the activity's values with those defaults rather than
                    // failing.
                    this.activity.attemptCount = jsonObject.optInt(HtmlSnippets.decodeString(""));
                    this.activity.otpReference = jsonObject.optString(SettingsRecord.decodeString(""));
                    this.activity.sessionToken = jsonObject.optString(HtmlSnippets.decodeString(""));
                    this.activity.userType = jsonObject.optInt(SettingsRecord.decodeString(""));
                    this.activity.dialingCode = jsonObject.optString(HtmlSnippets.decodeString(""));
                    this.activity.showResendOtpDialog();
                    return;
                }
                if (!body.isEmpty()) {
                    String message = jsonObject.optString(SettingsRecord.decodeString(""));
                    this.activity.showMessageDialog(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, SettingsRecord.decodeString(""), Toast.LENGTH_SHORT).show();
    }
}
