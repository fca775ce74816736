/*
 * Retrofit callback for the account page: a successful body goes to handleResponse, an error body
 * is parsed as JSON for a message shown in a dialog, and a transport failure shows a toast with
 * fixed text.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.UsageStats;
import com.hj.classes.storage.StreamState;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

    class MyAccountResponseCallback2 implements Callback<String> {
        
        final MyAccountPage page;

        MyAccountResponseCallback2(final MyAccountPage page) {
            this.page = page;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            String errorMessage;
            if(response.isSuccessful()) {
                String s = response.body();
                page.handleResponse(s);
                // The early return leaves progressBar2 unchanged on success; only the error path
                // and onFailure hide it.
                return;
            } else {
                ResponseBody errorBody2 = response.errorBody();

                JSONObject jsonObject;
                try {
                    // string() consumes the body, so it is read once here and then parsed.
                    assert errorBody2 != null;
                    String errorStr = errorBody2.string();
                    jsonObject = new JSONObject(errorStr);
                    final JSONObject errorObject = jsonObject.getJSONObject(StreamState.lookupKey(""));
                    // A missing message key gives an empty string, so the fallback text from
                    // StreamState.lookupKey is shown instead.
                    errorMessage = errorObject.optString(UsageStats.lookupKey(""));
                    if(!errorMessage.isEmpty()) {
                        page.showMessageDialog(errorMessage);
                    } else {
                        page.showMessageDialog(StreamState.lookupKey(""));
                    }
                } catch (IOException | JSONException e2) {
                    e2.printStackTrace();
                }
            }
            page.progressBar2.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(Call<String> call, Throwable error) {
            Toast.makeText(page, UsageStats.lookupKey(""), Toast.LENGTH_SHORT).show();
            page.progressBar2.setVisibility(View.INVISIBLE);
        }

    }
