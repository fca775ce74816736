/*
 * Retrofit callback for the profile screen's login request. A successful body goes to
 * handleLoginResponse. An HTTP error hides the dialog progress bar, parses the error body as JSON
 * and shows a message dialog with the nested message field or, when that is empty, a generic
 * service-error string. A transport failure shows a toast and hides the same progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileErrorCallback2 implements Callback<String> {

    final ProfileActivity profileActivity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            // On success the dialog progress bar is not changed here; only the error and failure
            // paths hide it.
            profileActivity.handleLoginResponse(responseBody);
        } else {
            profileActivity.dialogProgressBar.setVisibility(View.INVISIBLE);

            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorMessage = responseBody.string();
                JSONObject jsonObject = new JSONObject(errorMessage);
                // getJSONObject throws JSONException when the nested object is missing, which
                // skips both dialogs, while optString returns an empty string for an absent field,
                // which selects the generic message.
                String errorMsg = jsonObject.getJSONObject(DeviceRecord.decode("")).optString(PrefKeys.decode(""));
                if (!errorMsg.isEmpty()) {
                    profileActivity.showMessageDialog(errorMsg);
                } else {
                    profileActivity.showMessageDialog(profileActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(profileActivity, profileActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        profileActivity.dialogProgressBar.setVisibility(View.INVISIBLE);
    }

    ProfileErrorCallback2(ProfileActivity activity) {
        this.profileActivity = activity;
    }
}
