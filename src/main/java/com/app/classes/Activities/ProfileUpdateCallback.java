/*
 * Handles MainActivity's profile request: a successful body goes to applyProfileResponse, while
 * any other outcome hides the spinner and tells the user with a dialog or, on network failure, a
 * toast.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hj.classes.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUpdateCallback implements Callback<Object> {
    final MainActivity activity;

    ProfileUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // The body arrives as a generic Object, so Gson writes it back to JSON text for
            // applyProfileResponse to read.
            activity.applyProfileResponse(new Gson().toJson(response.body()));
        } else {
            activity.spinner.setVisibility(View.INVISIBLE);
            activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        activity.spinner.setVisibility(View.INVISIBLE);
    }
}
