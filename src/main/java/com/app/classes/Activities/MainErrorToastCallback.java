/*
 * Retrofit callback for a MainActivity request that shows the user nothing for any HTTP reply,
 * success or error status. Only a transport failure, delivered through onFailure, raises a short
 * toast with the localized error string.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainErrorToastCallback implements Callback<String> {
    final MainActivity mainActivity;

    MainErrorToastCallback(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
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
            // Reading the error body can throw. The exception is caught and printed, so the
            // callback returns normally.
            errorBody.string();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        // Toast duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.mainActivity, this.mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }
}
