/*
 * Handles a reply for LauncherActivity: on success, error code, parse failure or network failure
 * alike, uploadMediaRecords is called next, so the chain always goes on.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.MediaRecord;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RecordsCallback implements Callback<String> {
    final LauncherActivity activity;

    RecordsCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            if (response.isSuccessful()) {
                String body = response.body();
                assert body != null;
                // A missing key reads as 0; any nonzero value clears all rows of the local helper,
                // while a body that is not JSON throws before clearing anything.
                if (new JSONObject(body).optInt(MediaRecord.lookupString(""), 0) != 0) {
                    activity.dbHelper.clearAll();
                }
            } else if (response.errorBody() != null) {
                response.errorBody().string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.uploadMediaRecords();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.uploadMediaRecords();
    }
}
