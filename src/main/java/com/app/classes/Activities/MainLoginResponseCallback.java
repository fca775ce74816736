/*
 * Retrofit callback for a MainActivity request that leads to syncRecords on success, on an HTTP
 * error status and on a network failure. On success the body is parsed as JSON, and a non-zero
 * integer field makes the activity reset its data store before syncing.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.BookInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainLoginResponseCallback implements Callback<String> {
    final MainActivity mainActivity;

    MainLoginResponseCallback(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body();
                assert body != null;
                // optInt gives 0 when the field is missing or not numeric. A body without the
                // field therefore syncs without a reset, while a value of 1 resets first.
                if (new JSONObject(body).optInt(BookInfo.decode("")) != 0) {
                    this.mainActivity.dataStore.reset();
                }
                this.mainActivity.syncRecords();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // If reading the error body throws IOException, syncRecords is skipped for this
                // reply.
                errorBody.string();
                response.code();
                this.mainActivity.syncRecords();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.mainActivity.syncRecords();
    }
}
