/*
 * Retrofit callback for a request whose body is read as a string of JSON. On an unsuccessful
 * response it parses the error body's data object and reads its status, printing any IO or JSON
 * failure. On success it reads the numeric status and calls `activity.repository.refresh()` only
 * when that status is non-zero. Network failures reach `onFailure`, which does nothing.
 */
package com.hj.classes.OfflinePlayer;

import com.hj.classes.Models.ResumeContent;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResumeResponseCallback implements Callback<String> {
    final NewRioActivity_Audio_Local activity;

    ResumeResponseCallback(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Error responses never trigger a refresh. Only IO and JSON exceptions are caught here, so
        // any other exception propagates out of the callback.
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                String error = errorBody.string();
                JSONObject errorJson = new JSONObject(error);
                JSONObject data = errorJson.getJSONObject(com.hj.classes.Models.ResponseKeys.getDataKey(""));
                String status = data.optString(ResumeContent.getStatusKey(""));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                String responseBody = response.body();
                assert responseBody != null;

                JSONObject json = new JSONObject(responseBody);
                // `optInt` returns 0 when the key is missing or not a number, so a missing status
                // also returns early without a refresh.
                int status = json.optInt(ResumeContent.getStatusKey(""));
                if (status == 0) {
                    return;
                }

                // Reached only for a non-zero status, for example 1, which makes the repository
                // reload.
                activity.repository.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
