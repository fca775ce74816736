/*
 * Retrofit callback for a MainActivity request. A successful string body is handed to submitNote.
 * An error response hides the progress bar and shows a dialog whose text comes from the error
 * JSON, or a stock service-error string when that text is empty. A network failure shows a short
 * toast and hides the progress bar.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ResponseKeys;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.common.actions.ConfigText;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback7 implements Callback<String>
{
    /**
     * Fixed at true, so the `!assertionsOff && ...` guard in onResponse always evaluates false and
     * never throws.
     */
    private static final boolean assertionsOff = true;

    final MainActivity activity;
    MainActivityCallback7(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            final String stringResponse = response.body();
            activity.submitNote(stringResponse);
        }
        else
        {
            activity.progressBar.setVisibility(View.INVISIBLE);
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) {throw new AssertionError();}
                // string() consumes the error body, so it can be read only once per response.
                String errorString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorString);
                // The error JSON must hold a nested object under this key; if it is missing,
                // getJSONObject throws JSONException, no dialog is shown and only the stack trace
                // is printed.
                jsonObject = jsonObject.getJSONObject(ResponseKeys.decode(""));
                // optString returns an empty string rather than null when the key is missing,
                // which selects the fallback message below.
                errorString = jsonObject.optString(ConfigText.decode(""));
                if (!errorString.isEmpty())
                {
                    activity.showMessageDialog2(errorString);
                }
                else
                {
                    activity.showMessageDialog2(activity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(activity, activity.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
