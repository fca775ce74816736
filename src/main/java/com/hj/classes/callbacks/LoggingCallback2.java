/*
 * Retrofit callback for a ContentFragment request whose only visible effect comes on transport
 * failure, where it shows a short toast with the generic error string resource. On an error reply
 * it reads the error body as a string, which consumes and closes that body. Any exception from
 * that read is logged.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.R;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoggingCallback2 implements Callback<String> {
    final ContentFragment fragment;

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) { String responseBody = response.body(); response.code(); }
        else {
            ResponseBody errorBody = response.errorBody();
            try { assert errorBody != null; response.code(); String string = errorBody.string(); }
            catch (Exception e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        Toast.makeText(this.fragment.context, this.fragment.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
    }

    LoggingCallback2(ContentFragment fragment) { this.fragment = fragment; }
}
