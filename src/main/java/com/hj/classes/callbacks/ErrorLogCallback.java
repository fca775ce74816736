package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    /**
     * Retrofit callback for a fragment request. On a transport failure it shows a short toast with
     * the generic error string from the fragment's resources.
     */
    class ErrorLogCallback implements Callback<String> {
        final ContentFragment fragment;

        ErrorLogCallback(ContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()) {
                String data = response.body();
                int statusCode = response.code();
            } else {
                ResponseBody responseBody = response.errorBody();
                try {
                    assert responseBody != null;
                    int statusCode = response.code();
                    // string() reads and consumes the error body; an IOException here is caught
                    // and printed.
                    String error = responseBody.string();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // onFailure runs when no HTTP response arrived at all, for example on a connection
            // error, so no status code is available.
            Toast.makeText(fragment.activity, fragment.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        }
    }
