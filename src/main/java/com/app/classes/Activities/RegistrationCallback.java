/*
 * Handles the account registration response for the create-account screen. On an error status it
 * parses the error body, takes a nested object and shows its message, or a decoded fallback text
 * when that message is empty. On success it checks a boolean flag in the JSON. When the flag is
 * true it stores an integer as the activity's attempt count and, if that count is non-zero, shows
 * the registration message as an error dialog; when false it shows the body's message. A network
 * failure shows a short toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.LogTags;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegistrationCallback implements Callback<String> {
    final NopCreateAccountActivity activity;

    RegistrationCallback(NopCreateAccountActivity nopCreateAccountActivity) {
        this.activity = nopCreateAccountActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // A missing nested object makes getJSONObject throw JSONException, which is only
                // printed, so no dialog appears.
                JSONObject jSONObject = new JSONObject(errorBody.string())
                        .getJSONObject(LogTags.decode(""));

                String errorMsg = jSONObject.optString(RatingDao.decode(""));
                if (!errorMsg.isEmpty()) {
                    activity.showMessageDialog(errorMsg);
                } else {
                    activity.showMessageDialog(
                            LogTags.decode("")
                    );
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String responseBody = response.body();
                assert responseBody != null;

                JSONObject jSONObject = new JSONObject(responseBody);

                // optBoolean yields false for a missing or non-boolean key, so that case falls
                // through to the message branch.
                if (jSONObject.optBoolean(RatingDao.decode(""))) {

                    activity.attemptCount = jSONObject.optInt(
                            LogTags.decode("")
                    );

                    // A count of 0, which includes a missing key because optInt defaults to 0,
                    // shows nothing.
                    if (activity.attemptCount != 0) {
                        String msg = activity.resources.getString(
                                R.string.registration_msg
                        );
                        activity.showErrorDialog(msg);
                    }
                } else if (!responseBody.isEmpty()) {
                    String errorMsg = jSONObject.optString(RatingDao.decode(""));
                    activity.showMessageDialog(errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // A network or conversion failure gets only a short decoded toast, with no dialog and no
        // change to the attempt count.
        Toast.makeText(
                activity,
                RatingDao.decode(""),
                Toast.LENGTH_SHORT
        ).show();
    }
}
