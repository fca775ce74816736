/*
 * Handles a Retrofit string reply for NopCreateAccountActivity. An error reply shows a message
 * read from a nested JSON object in the error body, or a fixed decoded message when that one is
 * empty. A success reply is parsed as JSON. When a decoded boolean flag is true, five values are
 * copied onto the activity and the OTP dialog opens. Otherwise, a message read from the body is
 * shown. A transport failure shows a short toast with decoded text.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.ZoomRio.ui.UiStrings2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NopCreateAccountCallback implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final NopCreateAccountActivity activity;

    NopCreateAccountCallback(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, CollageBuilder.decodeString(""), 0).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String message;
        JSONObject jsonObject;
        if (!response.isSuccessful()) {
            ResponseBody responseBody = response.errorBody();
            try {
                if (!assertionsDisabled && responseBody == null) {
                    throw new AssertionError();
                }
                // The error body is read once. Unreadable or non-JSON text, or a missing nested
                // object, ends in the catch with no dialog shown.
                jsonObject = new JSONObject(responseBody.string());
                message = jsonObject.getJSONObject(UiStrings2.decodeString("")).optString(CollageBuilder.decodeString(""));
                if (!message.isEmpty()) {
                    this.activity.showMessageDialog(message);
                    return;
                }
                message = UiStrings2.decodeString("");
                this.activity.showMessageDialog(message);
                return;
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
                return;
            }
        }
        try {
            message = response.body();
            if (!assertionsDisabled && message == null) {
                throw new AssertionError();
            }
            // Malformed or empty body text throws JSONException here and is only printed, so
            // nothing is shown to the user.
            jsonObject = new JSONObject(message);
            // optBoolean is false for a missing key, so a reply without the flag takes the message
            // path below.
            if (jsonObject.optBoolean(CollageBuilder.decodeString(""))) {
                // optInt and optString give 0 and an empty string for missing keys. Absent fields
                // therefore land on the activity as those defaults instead of throwing, and
                // showOtpDialog runs only after all five are set.
                this.activity.attemptCount = jsonObject.optInt(UiStrings2.decodeString(""));
                this.activity.otpReference = jsonObject.optString(CollageBuilder.decodeString(""));
                this.activity.sessionToken = jsonObject.optString(UiStrings2.decodeString(""));
                this.activity.userType = jsonObject.optInt(CollageBuilder.decodeString(""));
                this.activity.dialingCode = jsonObject.optString(UiStrings2.decodeString(""));
                this.activity.showOtpDialog();
                return;
            }
            // This branch is reached only when the flag is false or missing. The shown text comes
            // from another decoded key and may itself be empty.
            if (!message.isEmpty()) {
                String text = jsonObject.optString(CollageBuilder.decodeString(""));
                this.activity.showMessageDialog(text);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
