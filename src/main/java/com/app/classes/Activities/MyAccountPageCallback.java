/*
 * Retrofit callback that carries an extra string from the request site to MyAccountPage. A
 * successful body goes, together with that extra, to handleResponseDetails. An error body is
 * parsed as JSON, and a nested field's text, or a fixed fallback string when that text is empty,
 * is shown in a message dialog. A transport failure shows a toast. onResponse and onFailure both
 * end by hiding progressBar2.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.Record;
import com.hj.classes.Models.TrackTags;

class MyAccountPageCallback implements Callback<String> {
    final MyAccountPage page;
    /**
     * Passed through unchanged to handleResponseDetails together with the body.
     */
    final String extra;
    /**
     * Constant true, so the null check below never fires.
     */
    private static final boolean assertionsOff = true;

    MyAccountPageCallback(MyAccountPage myAccountPage, String extra) {
        this.page = myAccountPage;
        this.extra = extra;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String newLogin = response.body();

            this.page.handleResponseDetails(newLogin, this.extra);
        } else {
            ResponseBody errorBody = response.errorBody();
            String error;
            try {
                if ( ! assertionsOff && errorBody == null) throw new AssertionError();
                error = errorBody.string();

                JSONObject jsonObject = new JSONObject(error);
                // The error variable is reused: it first holds the whole body and then only the
                // extracted message.
                error = jsonObject.getJSONObject(Record.decrypt("")).optString(TrackTags.decrypt(""));
                if (!error.isEmpty()) {
                    this.page.showMessageDialog(error);
                } else {
                    this.page.showMessageDialog(Record.decrypt(""));
                }
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
            }
        }
        this.page.progressBar2.setVisibility(android.view.View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        Toast toast = Toast.makeText(this.page, TrackTags.decrypt(""),
                Toast.LENGTH_SHORT);
        toast.show();
        this.page.progressBar2.setVisibility(android.view.View.INVISIBLE);
    }
}
