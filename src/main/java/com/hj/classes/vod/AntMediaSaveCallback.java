/*
 * Receives the string reply of a Retrofit save call for the Ant Media player. When a successful
 * reply has a nonzero value in a looked-up integer field, it writes a sync marker through the
 * owning activity's repository. Error replies are read and parsed with failures printed, and
 * transport failures are ignored.
 */
package com.hj.classes.vod;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.TrackList;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

class AntMediaSaveCallback implements Callback<String> {

    final AntMediaLiveVideoPlayerActivity antMediaPlayer;

    AntMediaSaveCallback(AntMediaLiveVideoPlayerActivity antMediaPlayer) {
        this.antMediaPlayer = antMediaPlayer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String string = errorBody.string();
                JSONObject jsonObject = new JSONObject(string);
                JSONObject errorObj = jsonObject.getJSONObject(
                        ViewAnimator.lookup("")
                );
                String msg = errorObj.optString(
                        TrackList.lookup("")
                );
                msg.isEmpty();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            String body = response.body();
            assert body != null;
            JSONObject jsonObject = new JSONObject(body);
            // Unlike optInt, getInt throws when the field is missing or not a number; the catch
            // below prints it and no marker is written.
            int res = jsonObject.getInt(TrackList.lookup(""));
            if (res != 0) {
                // The marker record gets only a start time of 1; its other fields keep whatever
                // defaults MediaRecord gives them.
                MediaRecord record = new MediaRecord();
                record.setStartTime(1);
                antMediaPlayer.repository.updateSyncMarker(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
