/*
 * Retrofit callback for an account-page request. On success it hides progressBar2 and parses a
 * non-empty body as JSON. When the flag read via ConfigText.decode is non-zero and a network is
 * available, it calls generateToken. A null or empty body shows a fixed message dialog instead. An
 * error status shows the non-empty error text and hides the bar, and a transport failure shows a
 * toast and hides it.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.ZoomRio.util.actionkeys.ConfigText;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MyAccountCallback2 implements Callback<String> {
    final MyAccountPage outer;

    MyAccountCallback2(MyAccountPage outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The bar is hidden before parsing, so it is hidden even when the JSON parse throws.
            outer.progressBar2.setVisibility(View.INVISIBLE);
            try {
                String result = response.body();
                if (result != null && !result.isEmpty()) {
                    JSONObject json = new JSONObject(result);
                    int success = json.optInt(ConfigText.decode(""));
                    // A zero, missing or non-numeric flag ends handling with no dialog and no
                    // token request.
                    if (success != 0) {
                        if (outer.isNetworkAvailable()) {
                            outer.generateToken();
                        }
                    }
                }
                else {
                    outer.showMessageDialog(MeetingStrings.decode(""));
                }
            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String error = errorBody.string();
                if (!error.isEmpty()) {
                    outer.showMessageDialog(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This sits outside the try, so the bar is hidden even when reading the error body
            // throws.
            outer.progressBar2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(outer, ConfigText.decode(""), Toast.LENGTH_SHORT).show();
        outer.progressBar2.setVisibility(View.INVISIBLE);
    }
}
