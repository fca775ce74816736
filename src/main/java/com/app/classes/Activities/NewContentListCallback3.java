/*
 * Retrofit callback for NewContentListActivity. A successful body goes to parseResponse. An error
 * response is parsed as JSON, and a message taken from a nested object is passed to showError, or
 * a decoded default when that message is empty. Every response and every failure end with the
 * progress bar hidden, and a failure also shows a short toast.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.html.HtmlSnippets;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewContentListCallback3 implements Callback<String>
{
    private static final boolean assertionsOff = true;

    final NewContentListActivity activity;
    NewContentListCallback3(NewContentListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            final String stringResponse = response.body();
            activity.parseResponse(stringResponse);
        }
        else
        {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {throw new AssertionError();}
                // string() consumes the error body, so this is its only read.
                String errString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errString);
                // getJSONObject throws when the nested object is missing; the catch then skips
                // showError and only prints the trace.
                jsonObject = jsonObject.getJSONObject(HtmlSnippets.decode(""));
                // optString gives an empty string for a missing key, which selects the default
                // message below.
                errString = jsonObject.optString(PrefKeys.decode(""));
                if (!errString.isEmpty())
                {
                    activity.showError(errString);
                }
                else
                {
                    activity.showError(HtmlSnippets.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
        // This line is outside the if/else, so the bar is also hidden after a success, once
        // parseResponse has returned.
        activity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(activity, PrefKeys.decode(""),Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
