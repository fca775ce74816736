/*
 * Retrofit callback for a profile request made by the main activity. A successful body is passed
 * to applyProfileResponse. An error response hides the spinner, parses the error body as JSON and
 * shows a nested message field in a dialog; if that field is empty, a string resource is shown
 * instead.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MainActivityCallback6 implements Callback<String> {
    /**
     * Set to true in the static block, so the null check on the error body below never throws.
     */
    private static final boolean assertionsDisabled;
    final MainActivity outer;

    static {
        assertionsDisabled = true;
    }

    MainActivityCallback6(MainActivity outer2) {
        this.outer = outer2;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            outer.applyProfileResponse(response.body());
            return;
        }
        outer.spinner.setVisibility(View.INVISIBLE);
        ResponseBody errorBody = response.errorBody();
        try {
            if (!assertionsDisabled && errorBody == null) {
                throw new AssertionError();
            }
            // getJSONObject throws JSONException when the nested object is missing, and the catch
            // below prints it. optString gives an empty string for a missing field, which selects
            // the fallback message.
            String message = new JSONObject(errorBody.string()).getJSONObject(StreamState.decode("")).optString(CollageBuilder.decode(""));
            if (!message.isEmpty()) {
                outer.showMessageDialog2(message);
                return;
            }
            outer.showMessageDialog2(outer.resources.getString(R.string.MainActivity_Error_In_Service));
        } catch (JSONException | IOException ex) {
            Exception e = ex;
            e.printStackTrace();
        }
    }

    /**
     * Transport failure shows a short toast and hides the spinner.
     */
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(outer, outer.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        outer.spinner.setVisibility(View.INVISIBLE);
    }
}
