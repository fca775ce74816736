/*
 * Retrofit callback for the account page. A successful body goes to handleResponse; an error body
 * is parsed as JSON and its nested message is shown in a dialog, falling back to a decoded default
 * message; a transport failure shows a toast. Both methods hide the second progress bar at the end
 * whenever they complete normally.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ModelCodec;
import com.hj.classes.support.StringCodec;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback implements Callback<String> {
    final MyAccountPage activity;

    MyAccountCallback(MyAccountPage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String respString = response.body();
            activity.handleResponse(respString);
        } else {
            final ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                final String responseBodyString = responseBody.string();
                // getJSONObject throws when the outer key is absent, skipping the dialog, while
                // optString yields an empty string when the inner key is absent; that empty case
                // selects the default message.
                final String error = new JSONObject(responseBodyString).getJSONObject(StringCodec.decode("")).optString(ModelCodec.decodeString(""));
                if (!error.isEmpty()) activity.showMessageDialog(error);
                else activity.showMessageDialog(StringCodec.decode(""));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(activity, ModelCodec.decodeString(""), Toast.LENGTH_SHORT).show();
        activity.progressBar2.setVisibility(View.INVISIBLE);
    }
}
