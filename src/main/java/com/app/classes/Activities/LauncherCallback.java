/*
 * Retrofit callback for a string request made by LauncherActivity. A successful reply reads the
 * body and status code. An HTTP error reads the code and the error body text, and exceptions while
 * reading are printed. Only a transport failure reaches the user, as a short toast with the
 * MainActivity_An_Error_Occurred string.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LauncherCallback implements Callback<String> {
    final LauncherActivity activity;

    LauncherCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String response2 = response.body();
            int statusCode = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                int statusCode = response.code();
                String errorString = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, activity.context.getString(R.string. MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
