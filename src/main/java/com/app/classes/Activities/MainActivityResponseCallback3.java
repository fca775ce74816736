/*
 * Retrofit callback for the main activity's token request. On success the body is stored as
 * authToken and passed to checkAppVersion. On an error response the JSON error body is parsed and
 * a nested field is read. The progress bar is hidden after either branch.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Network.AppConstants;
import com.hj.classes.storage.CryptoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityResponseCallback3 implements Callback<String> {
    private static final boolean assertionsDisabled;
    final MainActivity outer;

    static {
        assertionsDisabled = true;
    }

    MainActivityResponseCallback3(MainActivity outer2) {
        this.outer = outer2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            outer.authToken = response.body();
            if (!assertionsDisabled && outer.authToken == null) {
                throw new AssertionError();
            }
            outer.checkAppVersion(outer.authToken);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                new JSONObject(errorBody.string()).getJSONObject(CryptoUtils.decode("")).optString(AppConstants.decode(""));
            } catch (IOException | JSONException ex) {
                Exception e = ex;
                e.printStackTrace();
            }
        }
        // Runs after both branches, including when parsing throws and is caught, so the progress
        // bar is hidden for every HTTP response.
        outer.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failure only hides the progress bar; no message is shown.
        outer.progressBar.setVisibility(View.INVISIBLE);
    }
}
