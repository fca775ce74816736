/*
 * Retrofit callback for a main-screen request: success and error responses read the body and
 * status code, and a transport failure shows a short error toast from the activity's resources.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityRequestCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String respString = response.body();
            final int code = response.code();
        } else {
            ResponseBody responseBody = response.errorBody();
            try {
                final int statusCode = response.code();
                assert responseBody != null;
                // Reading the error body can throw IOException, which the catch prints.
                final String responseBodyString = responseBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Retrofit calls onFailure for network errors and for failures building the request or
        // converting the response, not for error HTTP statuses.
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
