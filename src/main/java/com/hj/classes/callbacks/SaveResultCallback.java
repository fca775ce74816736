/*
 * Retrofit callback that reads a JSON status from a successful response. When that status is
 * non-zero, it writes a MediaRecord with start time 1 through database.updateSyncMarker.
 * owner.finishLoading runs on success, on HTTP error and on failure, unless reading or parsing
 * throws first.
 */
package com.hj.classes.callbacks;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.ProfileInfo;
import com.hj.classes.database.DatabaseHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveResultCallback implements Callback<String> {
    final ContentFragment owner;
    final DatabaseHelper database;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        if (response.isSuccessful()) {

            try {

                String body = response.body();

                assert body != null;

                JSONObject jObject = new JSONObject(body);

                // getInt throws when the field is missing or not numeric, which skips both the
                // update and finishLoading.
                int status = jObject.getInt(ProfileInfo.decode(""));

                if (status != 0) {

                    MediaRecord mediaRecord = new MediaRecord();

                    // Only the start time is set on this new record before it is passed to
                    // updateSyncMarker.
                    mediaRecord.setStartTime(1L);

                    database.updateSyncMarker(mediaRecord);
                }

                // Runs whether or not the status was zero.
                owner.finishLoading();

            } catch (Exception e) {

                e.printStackTrace();

            }


        } else {

            ResponseBody errorBody = response.errorBody();

            try {
                assert errorBody != null;

                // string() throws IOException when the body cannot be read, which skips
                // finishLoading.
                String responseBody = errorBody.string();

                int statusCode = response.code();

                // On an HTTP error, ending the loading state is the only visible effect.
                owner.finishLoading();

            } catch (IOException e) {
                e.printStackTrace();

            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        owner.finishLoading();

    }

    SaveResultCallback(ContentFragment owner, DatabaseHelper database) {
        this.owner = owner;
        this.database = database;
    }
}
