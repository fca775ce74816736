/*
 * Retrofit callback for a string request made by MainActivity. On any HTTP response it reads the
 * body or the error body but acts on neither. Only a network-level failure reaches the user, as a
 * short toast with the activity's error text.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback5 implements Callback<String> {
    final MainActivity mainActivity;

    MainActivityCallback5(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String jsonResponse = response.body();
            response.code();
        } else {
            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;
                response.code();

                // With assertions off, a null error body throws here. That exception, like any
                // IOException from reading, is caught and only printed.
                String jsonError = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(mainActivity, mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
