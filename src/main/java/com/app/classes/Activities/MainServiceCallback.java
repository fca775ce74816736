/*
 * Retrofit callback for a MainActivity request. On success it stores the body in lastError and
 * shows a code-sent message. On an error response it parses the JSON error body and shows the
 * message it finds, or a generic service error. In every case the progress bar is hidden before
 * the callback returns.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.Key;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.Authorization;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainServiceCallback implements Callback<String> {
    final MainActivity mainActivity;
    MainServiceCallback(MainActivity mainActivity) { this.mainActivity = mainActivity; }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {
            // The success body is kept in the activity's lastError field; the dialog shows a fixed
            // string resource, not the body.
            mainActivity.lastError = response.body();

            assert mainActivity.lastError != null;
            mainActivity.showMessageDialog2(mainActivity.resources.getString(R.string.MainActivity_Code_send_successfully));
        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;
                String errorMessageText = errorBody.string();

                JSONObject jsonObject = new JSONObject(errorMessageText);
                // Reads a nested object under one decoded key, then a string under another.
                // optString gives an empty string when the inner key is absent, while a missing
                // outer object throws JSONException.
                String errorMessage = jsonObject.getJSONObject(Authorization.decode("")).optString(Key.decode(""));

                if (! errorMessage.isEmpty()) {
                    mainActivity.showMessageDialog2(errorMessage);
                } else {
                    mainActivity.showMessageDialog2(mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                // An unreadable or non-JSON error body shows no dialog; the trace is printed and
                // control goes on to hide the progress bar.
                e.printStackTrace();
            }
        }

        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // A transport failure shows nothing to the user; it only hides the progress bar.
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
