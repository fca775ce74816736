/*
 * Retrofit callback for a request from the account page. A successful body is read and nothing
 * more is done with it. An error response has its JSON error body parsed, and the nested message
 * is shown in a dialog. When that message is empty, a fixed string from MediaItem2.decode is shown
 * instead.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.RatingDao;
import com.hj.classes.Network.MediaItem2;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback4 implements Callback<String> {
    private static final boolean assertionsDisabled;
    final MyAccountPage outer;

    static {
        assertionsDisabled = true;
    }

    MyAccountCallback4(MyAccountPage outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                String message = new JSONObject(errorBody.string()).getJSONObject(MediaItem2.decode("")).optString(RatingDao.decode(""));
                if (!message.isEmpty()) {
                    outer.showMessageDialog(message);
                } else {
                    outer.showMessageDialog(MediaItem2.decode(""));
                }
            } catch (JSONException | IOException ex) {
                Exception e = ex;
                e.printStackTrace();
            }
        }
        // Reached after either branch, and after a caught parse error, so progressBar2 is hidden
        // for every HTTP response.
        outer.progressBar2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Transport failure hides the progress bar without showing any message.
        outer.progressBar2.setVisibility(View.INVISIBLE);
    }
}
