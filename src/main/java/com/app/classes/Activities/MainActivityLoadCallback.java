/*
 * Retrofit callback that loads data for MainActivity. A successful body is kept in cachedDate and
 * then passed to parseSettings. An error response has its body read and parsed as JSON, after
 * which progressDialog2 is dismissed if it is showing. A network failure dismisses the dialog the
 * same way.
 */
package com.app.classes.Activities;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.storage.AesCipher;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityLoadCallback implements Callback<String>
{
    /**
     * Fixed at true, so neither null guard below ever throws.
     */
    private static final boolean assertionsOff = true;

    final MainActivity activity;
    MainActivityLoadCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            // The raw body is stored on the activity before parseSettings runs, so cachedDate is
            // set even if parsing fails.
            activity.cachedDate = response.body();
            if (!assertionsOff) {if (activity.cachedDate == null) {throw new AssertionError();}}
            activity.parseSettings(activity.cachedDate);
        }
        else
        {
            ResponseBody errBody = response.errorBody();
            try {
                if (!assertionsOff && errBody == null) {throw new AssertionError();}
                // string() consumes the error body; it cannot be read a second time.
                String str = errBody.string();
                JSONObject jsonObject = new JSONObject(str);
                // getJSONObject throws JSONException when the nested object is absent, which jumps
                // to the catch and skips the optString call.
                jsonObject = jsonObject.getJSONObject(MetricsRecord.decode(""));
                jsonObject.optString(AesCipher.decode("")).isEmpty();
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // This check sits after the try block, so the dialog is dismissed even when reading or
            // parsing the error body throws.
            if (activity.progressDialog2.isShowing())
            {
                activity.progressDialog2.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // The isShowing check means a dialog that is not on screen is left alone.
        if (activity.progressDialog2.isShowing())
        {
            activity.progressDialog2.dismiss();
        }
    }
}
