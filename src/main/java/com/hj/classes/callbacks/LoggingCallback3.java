/*
 * Retrofit callback that shows a short toast with the generic error string when a call fails
 * outright. On a response it reads the status code and either the body or the error text, and
 * prints any exception raised while reading.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoggingCallback3 implements Callback<String> {

    /**
     * Fixed to true in the static block, so the null check on the error body is skipped.
     */
    private static final boolean assertionsDisabled;
    final ContentFragment screen;

    public void onResponse(Call<String> call, Response<String> response) {
        try {
            if (response.isSuccessful()) {
                String body = response.body();
                int code = response.code();
            } else {
                int code = response.code();
                ResponseBody responseBody = response.errorBody();

                if ((!assertionsDisabled) && (responseBody == null)) {
                    throw new AssertionError();
                }

                // string() consumes the error body. An IOException here is caught below and
                // printed.
                String errorText = responseBody.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.screen.context, this.screen.resources.getString(R.string.MainActivity_An_Error_Occurred), 0).show();
    }

    LoggingCallback3(ContentFragment screen) {
        this.screen = screen;
    }

    static {
        assertionsDisabled = true;
    }
}
