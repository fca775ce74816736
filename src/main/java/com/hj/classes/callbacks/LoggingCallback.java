/*
 * Reacts to a Retrofit string call: a response only has its status code and body or error body
 * read into locals, and a transport failure shows a short toast built from the owning fragment's
 * context and resources.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoggingCallback implements Callback<String> {
    final ContentFragment owner;

    LoggingCallback(ContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String body = response.body();
            int i = response.code();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                int i = response.code();

                // string() reads the whole error stream; if it throws, or errorBody is null while
                // assertions are off, the exception is caught and printed.
                String json = errorBody.string();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(owner.context, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
