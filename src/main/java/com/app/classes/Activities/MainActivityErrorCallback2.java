/*
 * Retrofit callback whose successful string body is handed to MainActivity.importCourses. On an
 * error status it parses the error body as JSON, reads a nested object and then a message field
 * under decoded keys, and shows that message through showMessageDialog2. The progress bar is
 * hidden after a response and after a failure.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Network.StreamUtils;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityErrorCallback2 implements Callback<String> {

    final MainActivity activity;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            String result = response.body();

            activity.importCourses(result);

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;

                String errorString = errorBody.string();

                JSONObject reader = new JSONObject(errorString);

                JSONObject error = reader.getJSONObject(StreamUtils.decode(""));

                String message = error.optString(PrefKeys.decode(""));

                // optString returns an empty string when the key is absent, so a missing message
                // and an empty one both fall back to the generic service-error text.
                if (!message.isEmpty()) {

                    activity.showMessageDialog2(message);

                } else {

                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        // A transport failure shows nothing to the user here; it only hides the progress bar.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    MainActivityErrorCallback2(MainActivity activity) {

        this.activity = activity;
    }
}
