/*
 * Retrofit callback for a main-screen request with a string body. On success the body goes to the
 * activity's processResponse; on an error status the error body is parsed as JSON and a nested
 * error string is read.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.DataCodec;
import com.hj.classes.TheoryPapers.TouchUtils.TouchCodec;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityJsonCallback implements Callback<String> {
    final MainActivity activity;

    MainActivityJsonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            final String respString = response.body();
            assert respString != null;
            activity.processResponse(respString);
        } else {
            final ResponseBody responseBody = response.errorBody();
            try {
                assert responseBody != null;
                // ResponseBody.string() reads the whole stream and closes it, so it can be called
                // only once per response.
                final String responseBodyString = responseBody.string();
                // getJSONObject throws JSONException when the outer object is missing, which lands
                // in the catch, while optString gives an empty string when the inner field is
                // missing.
                String error = new JSONObject(responseBodyString).getJSONObject(DataCodec.decodeValue("")).optString(TouchCodec.decode(""));
                error.isEmpty();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
