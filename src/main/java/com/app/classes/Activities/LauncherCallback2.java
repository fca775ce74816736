/*
 * Handles the launcher's string request. On success it parses the JSON body and reads one integer
 * flag; when the flag is non-zero it stores a new MediaRecord with start time 1, then calls
 * proceed on the launcher. A bad status, a parse error or a network failure only dismisses the
 * launcher's progress dialog if it is showing, so the launcher does not proceed.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherCallback2 implements Callback<String> {
    final LauncherActivity launcher;

    LauncherCallback2(LauncherActivity launcherActivity) {
        this.launcher = launcherActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            try {
                String responseBody = response.body();
                assert responseBody != null;

                JSONObject jSONObject = new JSONObject(responseBody);

                int screenOnCheck = jSONObject.getInt(PrefKeys.decode(""));

                // Any non-zero value counts as set. A value of 0 writes no record but still
                // proceeds.
                if (screenOnCheck != 0) {
                    MediaRecord mediaRecord = new MediaRecord();
                    mediaRecord.setStartTime(1L);
                    this.launcher.mediaStore.insert(mediaRecord);
                }

                // proceed runs only after a successful parse, whether or not a record was
                // inserted.
                this.launcher.proceed();
            } catch (Exception e) {
                e.printStackTrace();
                // A missing key or malformed JSON lands here, so the dialog is closed and the
                // launcher stops without proceeding.
                if (this.launcher.progressDialog.isShowing()) {
                    this.launcher.progressDialog.dismiss();
                }
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;

                errorBody.string();
                response.code();
            } catch (IOException e2) {
                e2.printStackTrace();
            }

            if (this.launcher.progressDialog.isShowing()) {
                this.launcher.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // A network or conversion failure gets no message, only the dialog dismissal.
        if (launcher.progressDialog.isShowing()) {
            launcher.progressDialog.dismiss();
        }
    }
}
