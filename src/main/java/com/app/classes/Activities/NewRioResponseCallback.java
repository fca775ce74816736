/*
 * Retrofit callback for NewRioActivity that stores the HTTP status code in the activity's
 * batchSize field and, on success, passes the body to addTag. On an error status it reads a
 * message from a nested JSON object in the error body and shows it with showMessageDialog, or
 * shows the generic service-error text when the message is empty. A failure shows a short toast,
 * and no progress indicator is touched on any path.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.ZoomRio.keys.format.FormatKeys;
import com.hj.classes.storage.AesCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewRioResponseCallback implements Callback<String> {

    final NewRioActivity activity;

    @Override
    public void onResponse(Call<String> call,
                           Response<String> response) {

        if (response.isSuccessful()) {

            String result = response.body();

            // batchSize gets the status code, such as 200, not a value taken from the body.
            activity.batchSize = response.code();

            activity.addTag(result);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                // Set before the body is read, so the status code is stored even if reading or
                // parsing then throws.
                activity.batchSize = response.code();

                String errorString = errorBody.string();

                JSONObject reader = new JSONObject(errorString);

                JSONObject error = reader.getJSONObject(AesCipher.decode(""));

                String message = error.optString(FormatKeys.decode(""));

                // optString returns an empty string for an absent key, which selects the generic
                // service-error text.
                if (!message.isEmpty()) {

                    activity.showMessageDialog(message);

                } else {

                    activity.showMessageDialog(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // The failure toast uses the activity's resources for the generic error text and the
        // application context for display.
        Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    NewRioResponseCallback(NewRioActivity activity) {

        this.activity = activity;
    }
}
