package com.hj.classes.ModuleDownload;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorResponseCallback implements Callback<String> {

    /**
     * Callback when a response is received.
     */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String serviceResponse = response.body();
            int responseCode = response.code();

        } else {
            // If the response was not successful, read the error message.
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                int responseCode = response.code();
                String errorMessageStr = errorBody.string();

            } catch (Exception ex) {
                // Handle error
                ex.printStackTrace();
            }
        }
    }

    /**
     * Callback when a request fails - like in an exception.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Show error message.
        Toast.makeText(activity,
                activity.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
    }

    final ContentListActivity1 activity;

    ErrorResponseCallback(ContentListActivity1 activity) {
        this.activity = activity;
    }
}
