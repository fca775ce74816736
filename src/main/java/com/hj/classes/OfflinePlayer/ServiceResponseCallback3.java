/*
 * Retrofit callback for a string-bodied service call made by the audio activity. On success it
 * stores the HTTP code and passes the body to handleResponse. On an error status it stores the
 * code, parses the error body as JSON and shows either a nested message or a generic service-error
 * string. A transport failure shows only a short error toast.
 */
package com.hj.classes.OfflinePlayer;

import android.widget.Toast;

import com.hj.classes.Models.ChapterInfo;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback3 implements Callback<String> {


    final NewRioActivity_Audio_Local outer;

    ServiceResponseCallback3(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }


    public void onResponse(final Call<String> call,final Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            this.outer.responseCode = response.code();
            this.outer.handleResponse(body);
        } else {
           ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                this.outer.responseCode = response.code();
                // string() reads and closes the error body, so it can be consumed only once.
                String errorText = errorBody.string();
                JSONObject errorJson = new JSONObject(errorText);
                // getJSONObject throws JSONException when the decoded outer key is missing, which
                // is caught below and shows nothing; optString returns an empty string for a
                // missing inner field, which leads to the generic message.
                String message = errorJson.getJSONObject(ChapterInfo.decode("")).optString(ViewAnimator.decode(""));
                if (!message.isEmpty()) {
                    this.outer.showMessage(message);
                } else {
                    this.outer.showMessage(this.outer.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void onFailure(final Call<String> call,final Throwable error) {
        Toast.makeText(this.outer.getApplicationContext(), this.outer.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
