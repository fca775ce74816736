/*
 * Retrofit callback for a profile update request. A successful body is passed to sendProfileName.
 * An error reply hides the dialog progress bar and shows a dialog with the message from the error
 * JSON, or a string resource when that message is empty. A transport failure shows a toast and
 * hides the same progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Network.NetworkStrings;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiText;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileResponseCallback7 implements Callback<String> {

    final ProfileActivity activity;

    ProfileResponseCallback7 (ProfileActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Valid
            String message = response.body();

            activity.sendProfileName(message);
        } else {
            // Unsuccessful response
            activity.dialogProgressBar.setVisibility(View.INVISIBLE);
            ResponseBody responseError = response.errorBody();
            try {
                assert responseError != null;
                // The error body can be read only once.
                String message = responseError.string();
                JSONObject responseObject = new JSONObject(message);
                // The message is expected as a string inside a nested object; a missing object
                // throws JSONException and no dialog appears.
                String errorMessage = responseObject.getJSONObject(
                        MeetingUiText.decode(
                                "")).optString(
                                NetworkStrings.decode(
                                        ""));
                // optString returns an empty string when the key is absent, which selects the
                // generic service error text.
                if (!errorMessage.isEmpty()) {
                    activity.showMessageDialog(errorMessage);
                } else {
                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Failures such as a lost connection or a timeout come here instead of onResponse.
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.dialogProgressBar.setVisibility(View.INVISIBLE);
    }
}
