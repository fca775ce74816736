/*
 * Handles the response of a main-activity service call. On success it stores the body in lastError
 * and calls syncData. On an error response it reads the error body as JSON and shows the message
 * from a nested object, or a localized generic error when that message is empty. Only the error
 * path and onFailure hide the progress bar here.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

class MainResponseCallback5 implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final MainActivity activity;

    MainResponseCallback5(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            this.activity.lastError = response.body();
            // With assertionsDisabled declared true, this guard never throws.
            if (!assertionsDisabled && this.activity.lastError == null) {
                throw new AssertionError();
            }
            // The method returns right after syncData, so the progress bar line at the end is not
            // reached on success.
            this.activity.syncData();
            return;
        }
        ResponseBody responseBodyErrorBody = response.errorBody();
        try {
            if (!assertionsDisabled && responseBodyErrorBody == null) {
                throw new AssertionError();
            }
            String string = responseBodyErrorBody.string();
            // getJSONObject throws JSONException when the nested key is absent. That exception is
            // caught below, so no dialog is shown in that case.
            String strOptString = new JSONObject(string).getJSONObject(AndroidUtils.decode("")).optString(RatingDao.decodeKey(""));
            if (!strOptString.isEmpty()) {
                this.activity.showMessageDialog2(strOptString);
            } else {
                this.activity.showMessageDialog2(this.activity.resources.getString(R.string.MainActivity_Error_In_Service));
            }
        } catch (IOException | JSONException e) {
            // On a read or parse failure only the stack trace is printed. The progress bar is
            // still hidden after the catch.
            e.printStackTrace();
        }
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // A network failure shows no message and only hides the progress bar.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
