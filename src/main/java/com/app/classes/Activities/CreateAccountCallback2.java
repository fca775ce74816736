/*
 * Handles the Retrofit reply to an account-creation request. A successful reply is parsed as JSON.
 * When its flag is true, an attempt count, an OTP reference and a session token are copied onto
 * the activity and an OTP request follows; otherwise the server's message is shown and the submit
 * button returns. An error reply is parsed for a message inside a nested object, with a fixed text
 * as fallback. A transport failure shows a toast and restores the submit button.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.AccountModel;
import com.hj.classes.helpers.TextHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CreateAccountCallback2 implements Callback<String> {

    final NopCreateAccountActivity activity;

    CreateAccountCallback2(NopCreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String jsonString = response.body();
                assert jsonString != null;
                JSONObject jsonObject = new JSONObject(jsonString);
                // optBoolean treats a missing or non-boolean flag as false, which sends the reply
                // down the rejection branch.
                if (jsonObject.optBoolean(AccountModel.decode(""))) {
                    // These values are stored on the activity before requestOtp is called. optInt
                    // and optString yield 0 and an empty string when a key is absent.
                    activity.attemptCount = jsonObject.optInt(TextHelper.decode(""));
                    activity.otpReference = jsonObject.optString(AccountModel.decode(""));
                    activity.sessionToken = jsonObject.optString(TextHelper.decode(""));
                    activity.requestOtp();
                } else {
                    if (!jsonString.isEmpty()) {
                        String displayMsg = jsonObject.optString(AccountModel.decode(""));
                        activity.showMessageDialog(displayMsg);
                    }
                    // The submit button comes back so the user can retry after a rejected request.
                    activity.submitButton.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // Malformed JSON restores the submit button but shows no message.
                e.printStackTrace();
                activity.submitButton.setVisibility(View.VISIBLE);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String jsonString = errorBody.string();
                JSONObject jsonObject = new JSONObject(jsonString);
                // getJSONObject throws JSONException when the nested object is missing, which
                // skips the dialog and lands in the catch. optString returns an empty string for a
                // missing message, which selects the fallback text below.
                String displayMsg = jsonObject.getJSONObject(TextHelper.decode("")).optString(AccountModel.decode(""));
                if(!displayMsg.isEmpty()){
                    activity.showMessageDialog(displayMsg);
                }else{
                    activity.showMessageDialog(TextHelper.decode(""));
                }
            } catch (IOException | JSONException e) {
                activity.submitButton.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
            // Runs after the try/catch, so the button is restored on every error reply, even when
            // the catch already did it.
            activity.submitButton.setVisibility(View.VISIBLE);
        }
        // Reached after both the success and error branches.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // onFailure covers transport errors such as no connection or a timeout, where no response
        // exists.
        Toast.makeText(activity, AccountModel.decode(""), Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.submitButton.setVisibility(View.VISIBLE);
    }
}
