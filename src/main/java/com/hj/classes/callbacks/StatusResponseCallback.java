/*
 * Retrofit callback for a status request that updates a local sync marker. A successful body is
 * parsed as JSON. When its integer status is non-zero, a new record with start time 1 is written
 * through the database's sync-marker update, and the progress indicator is then dismissed. An
 * error response dismisses progress and shows the raw error text joined to the HTTP code. A
 * transport failure only dismisses progress.
 */
package com.hj.classes.callbacks;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.database.DatabaseHelper;

class StatusResponseCallback implements Callback<String> {
    final DatabaseHelper database;
    final ContentFragment owner;

    StatusResponseCallback(ContentFragment parent, DatabaseHelper databaseHelper) {
        owner = parent;
        database = databaseHelper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        ResponseBody errorBody;
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                assert responseBody != null;
                JSONObject jsonObject = new JSONObject(responseBody);
                // A missing or non-numeric status makes getInt throw, and the jump to the catch
                // skips dismissProgress below.
                int status = jsonObject.getInt(ViewAnimator.resolveKey(""));
                // Zero leaves the database untouched; any other value, negative included, writes
                // the marker.
                if (status != 0) {
                    MediaRecord mediaRecord = new MediaRecord();
                    // Only the start time is set on the new record before it is passed to
                    // updateSyncMarker.
                    mediaRecord.setStartTime(1L);
                    database.updateSyncMarker(mediaRecord);
                }

                owner.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorBodyString = errorBody.string();
                int responseCode = response.code();

                owner.dismissProgress();
                // For example, the body text, then the resolved separator, then code 500, combined
                // into one message string.
                owner.showError(errorBodyString + MeetingStrings.resolveKey("") + responseCode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The failure cause is not reported to the user.
        owner.dismissProgress();
    }
}
