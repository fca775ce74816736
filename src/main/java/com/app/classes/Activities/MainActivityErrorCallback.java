/*
 * Handles the result of a String request made by MainActivity. A successful body goes to
 * applyServerSettings. An error body is parsed as JSON, and a message from a nested object is
 * shown in a dialog, with the localized service-error text used when that message is empty; the
 * course list is then refreshed. A transport failure also refreshes courses. The progress bar is
 * hidden on failure and after a response is handled.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.Models.ResumeContent;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityErrorCallback implements Callback<String> {
    private static final boolean assertionsDisabled;
    final MainActivity mainActivity;

    static {
        assertionsDisabled = true;
    }

    MainActivityErrorCallback(MainActivity mainactivity) {
        mainActivity = mainactivity;

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
        mainActivity.refreshCourses();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String setttings = response.body();
            this.mainActivity.applyServerSettings(setttings);
        } else {
            ResponseBody errorbody = response.errorBody();
            try {
                // With assertionsDisabled fixed to true in the static block, this guard never
                // throws.
                if (!assertionsDisabled && errorbody == null) {
                    throw new AssertionError();
                }
                // string() consumes the OkHttp error body, so it can be read only once.
                String errStr = errorbody.string();
                JSONObject errJSON = new JSONObject(errStr);
                // getJSONObject throws JSONException when the nested object is absent, which skips
                // both the dialog and refreshCourses. optString returns an empty string for a
                // missing field, which selects the fallback message.
                JSONObject roJSON = errJSON.getJSONObject(ResumeContent.decode(""));
                String msg = roJSON.optString(ResumeContent.decode(""));
                if (!msg.isEmpty()) {
                    mainActivity.showMessageDialog2(msg);
                } else {
                    mainActivity.showMessageDialog2(
                            mainActivity.resources.getString(R.string.MainActivity_Error_In_Service)
                    );
                }
                mainActivity.refreshCourses();
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        }
        mainActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
