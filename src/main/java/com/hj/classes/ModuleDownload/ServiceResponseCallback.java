/*
 * Retrofit callback for a string response. On success, the body goes to
 * ContentAdapter.parseAndStore; on an error, the body is parsed as JSON to show the server's
 * message or a generic one. In every outcome, the shared static ContentHolder.progressBar is
 * hidden at the end.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String>
{
    private static final boolean assertionsOff;

    final ContentAdapter owner;

    static
    {
        assertionsOff = true;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response)
    {
        if (response.isSuccessful())
        {
            String jsonString = response.body();
            owner.parseAndStore(jsonString);
        }
        else
        {
            ResponseBody errorBody = response.errorBody();

            try
            {
                if (!assertionsOff && errorBody == null)
                    throw new AssertionError();

                String error = errorBody.string();

                // The message comes from a nested object. optString returns an empty string when
                // the field is absent, which selects the generic service-error text. A body that
                // is not JSON, or that lacks the nested object, throws JSONException and shows
                // nothing.
                JSONObject jsonObject_Error = new JSONObject(error);
                JSONObject jsonObject = jsonObject_Error.getJSONObject(com.hj.classes.Models.ProfileInfo.decode(""));
                String message = jsonObject.optString(com.hj.classes.Models.UserProfile.decode(""));

                if (!message.isEmpty())
                {
                    owner.showMessage(message);
                }
                else
                {
                    owner.showMessage(owner.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }
            catch (IOException | JSONException ex)
            {
                ex.printStackTrace();
            }
        }

        ContentHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        ContentHolder.progressBar.setVisibility(View.INVISIBLE);
    }

    ServiceResponseCallback(ContentAdapter owner1)
    {
        owner = owner1;
    }
}
