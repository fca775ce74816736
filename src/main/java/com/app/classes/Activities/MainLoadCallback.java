/*
 * Retrofit callback for MainActivity's load request. On success the body is parsed as JSON. When
 * the integer under the TrackList.decode key is non-zero, a MediaRecord with start time 1 is saved
 * to the activity's dataStore. syncProgress runs whether or not that record was saved. An HTTP
 * error shows a confirm dialog with the error body text and status code, joined by a
 * UserProfile.decode separator, then closes the loading dialog. A transport failure only closes
 * that dialog.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.TrackList;
import com.hj.classes.Models.UserProfile;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainLoadCallback implements Callback<String> {
    final MainActivity activity;

    MainLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String json = response.body();
                assert json != null;
                JSONObject jsonObject = new JSONObject(json);

                // getInt throws if the key is missing or not a number; the catch then skips both
                // the save and syncProgress.
                if (jsonObject.getInt(TrackList.decode("")) != 0) {
                    MediaRecord mediaRecord = new MediaRecord();
                    mediaRecord.setStartTime(1L);
                    activity.dataStore.save(mediaRecord);
                }
                activity.syncProgress();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                int errorCode = response.code();
                activity.showConfirmDialog(errorString + UserProfile.decode("")+ errorCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Sits outside the try, so the loading dialog is also closed when the error body could
            // not be read.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
