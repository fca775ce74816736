/*
 * Reads the body, status code and error body of the reply and discards them, so neither success
 * nor an HTTP error has a visible effect. Only a transport failure is reported to the user, with a
 * short toast built from the activity's resources.
 */
package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContentResponseCallback2 implements Callback<String> {
    final ContentListActivity1 activity;

    ContentResponseCallback2(ContentListActivity1 contentListActivity1) {
        this.activity = contentListActivity1;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            response.code();
            return;
        }
        ResponseBody errorBody = response.errorBody();
        try {
            assert errorBody != null;
            response.code();
            // string() consumes the error body; a failure while reading it is only logged.
            errorBody.string();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        Toast.makeText(this.activity, this.activity.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }
}
