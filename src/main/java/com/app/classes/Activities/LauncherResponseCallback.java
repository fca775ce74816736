/*
 * Handles the String result of an asynchronous Retrofit call made for LauncherActivity. A
 * successful response yields its body and status code. An error response yields the status code
 * and the error body read as text. A transport failure shows a short toast built from the
 * activity's resources.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

/**
 * Callback responsible for handling the {@link retrofit2.Response} from our API
 */
@SuppressWarnings("UnusedAssignment")
class LauncherResponseCallback implements retrofit2.Callback<String> {

    final LauncherActivity launcher;

    LauncherResponseCallback(final LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResponse(final retrofit2.Call<String> call, final retrofit2.Response<String> response) {
        try {
            final String responseData;
            final int statusCode;
            if (response.isSuccessful()) {
                responseData = response.body();
                statusCode = response.code();
            } else {
                final ResponseBody responseBody = response.errorBody();
                assert responseBody != null;
                statusCode = response.code();
                // string() reads the whole stream and can throw IOException, which the surrounding
                // catch prints.
                responseData = responseBody.string();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final retrofit2.Call<String> call, final Throwable throwable) {
        Toast.makeText(launcher, launcher.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

}
