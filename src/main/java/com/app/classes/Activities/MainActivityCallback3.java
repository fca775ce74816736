/*
 * Handles a MainActivity Retrofit request. A successful body is kept in lastError,
 * onVerificationSuccess is called, and the coupon dialog is closed if it is open. An error status
 * has its JSON message shown through showMessageDialog2. Every response and every failure ends by
 * hiding the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.SettingsKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a MainActivity request
 */
class MainActivityCallback3 implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String responseString;
        if (response.isSuccessful()) {
            // The successful body is stored in the lastError field before onVerificationSuccess
            // runs.
            activity.lastError = response.body();
            assert activity.lastError != null;

            activity.onVerificationSuccess();

            // The isShowing check means dismiss is called only while the dialog is on screen.
            if (activity.couponDialog.isShowing()) {
                // Close the dialog
                activity.couponDialog.dismiss();
            }

        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;

            try {
                responseString = errorBody.string();
                JSONObject responseJSON = new JSONObject(responseString);

                // A missing nested object throws JSONException and skips the dialog, while an
                // empty or absent message falls back to the generic service error string.
                responseJSON = responseJSON.getJSONObject(SettingsKeys.decode(""));
                responseString = responseJSON.optString(BookingItem.decode(""));

                if (!responseString.isEmpty()) {
                    activity.showMessageDialog2(responseString);
                } else {
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        // Updating UI
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * No message is shown on a network failure, and only the progress indicator is hidden.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failed, so hide the progress bar
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Constructor Method
     *
     * @param mainActivity Reference to MainActivity
     */
    MainActivityCallback3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
