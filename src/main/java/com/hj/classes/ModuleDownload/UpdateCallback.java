/*
 * Retrofit callback for a progress sync, shaped like ContentListCallback. On success it reads an
 * integer field and, when it is non-zero, writes a MediaRecord with start time 1 through
 * updateSyncMarker before calling syncProgressToServer. An error status calls syncProgressToServer
 * and then shows the error body with the status code. A network failure also calls
 * syncProgressToServer.
 */
package com.hj.classes.ModuleDownload;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.SessionState;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.database.DatabaseHelper;

class UpdateCallback implements Callback<String> {
    final ContentListActivity1 activity;
    final DatabaseHelper repository;

    UpdateCallback(ContentListActivity1 activity, DatabaseHelper repository) {
        this.activity = activity;
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {

                int count;
                String myResponse = response.body();
                assert myResponse != null;
                JSONObject object = new JSONObject(myResponse);
                // getInt throws when the field is missing or not numeric, unlike optInt in
                // ContentListCallback. The catch then skips syncProgressToServer for that reply.
                count = object.getInt(SessionState.decode(""));
                if (count != 0) {
                    MediaRecord record = new MediaRecord();
                    record.setStartTime(1L);
                    repository.updateSyncMarker(record);
                }
                activity.syncProgressToServer();

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                String errorResponse = responseBody.string();
                int errorCode = response.code();
                // syncProgressToServer runs before the message is built, so the sync continues
                // even if showing the dialog fails.
                activity.syncProgressToServer();

                activity.showInfoDialog(new StringBuilder().insert(0, errorResponse).append(SettingsRecord.decode("")).append(errorCode).toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.syncProgressToServer();
    }
}
