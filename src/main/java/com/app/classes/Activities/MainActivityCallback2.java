/*
 * Retrofit callback whose successful body goes to MainActivity.handleLoginResponse. An error
 * response is parsed as JSON, and a field from a nested object is shown through
 * showMessageDialog2. If that field is empty, a stock service-error string is shown instead. A
 * transport failure shows a short toast. onResponse and onFailure both end by hiding the progress
 * bar.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

class MainActivityCallback2 implements Callback<String> {
    final MainActivity mainActivity;
    /**
     * Because this flag is constant true, the null checks below never throw.
     */
    private static final boolean assertionsOff = true;

    MainActivityCallback2(MainActivity mainActivityParam) {
        this.mainActivity = mainActivityParam;
    }

    public void onResponse(Call<String> call, Response<String> response) {
        String errorMessage;
        if (response.isSuccessful()) {
            String responseBody = response.body();
            this.mainActivity.handleLoginResponse(responseBody);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if ( ! assertionsOff && errorBody == null) throw new AssertionError();
                String errorString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorString);
                // getJSONObject throws JSONException if the nested object is missing, and the
                // catch only prints it, so no dialog appears. optString returns an empty string
                // for a missing field, which leads to the fallback message.
                errorMessage = jsonObject.getJSONObject(CollageBuilder.decrypt("")).optString(ViewAnimator.decrypt(""));
                if (!errorMessage.isEmpty()) {
                    this.mainActivity.showMessageDialog2(errorMessage);
                } else {
                    this.mainActivity.showMessageDialog2(this.mainActivity.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException exception) {
                exception.printStackTrace();
            }
        }
        this.mainActivity.progressBar.setVisibility(android.view.View.INVISIBLE);
    }

    public void onFailure(Call<String> call, Throwable throwable) {
        Toast toast = Toast.makeText(this.mainActivity,
                this.mainActivity.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT);
        toast.show();
        this.mainActivity.progressBar.setVisibility(android.view.View.INVISIBLE);
    }
}
