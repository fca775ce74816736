/*
 * Retrofit callback that routes a String response to the fragment, tagged with the request id
 * given at construction so that one handleResponse can tell requests apart. The body is also kept
 * in the fragment's responseText. Errors are shown through showError, or as a toast when the call
 * itself fails.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Models.ProfileRecord;

class RequestStringCallback implements Callback<String> {
    final ContentFragment fragment;
    final int requestId;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            fragment.responseText=response.body();
            fragment.handleResponse(fragment.responseText,requestId);
            // Returning here leaves the progress indicator to handleResponse; every other path
            // reaches hideProgress.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorText = errorBody.string();
                // The error body is read as JSON with a nested object under a fixed key. An empty
                // message there falls back to a fixed text, and a read or parse failure skips
                // showError.
                JSONObject jsonObject = new JSONObject(errorText);
                jsonObject=jsonObject.getJSONObject(ProfileRecord.decrypt(""));
                String errorMessage = jsonObject.optString(ContentInfo.decrypt(""));
                if(!errorMessage.isEmpty()){
                    fragment.showError(errorMessage);
                }
                else {
                    fragment.showError(ProfileRecord.decrypt(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                fragment.hideProgress();
            }
        }
        fragment.hideProgress();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.context, ContentInfo.decrypt(""),Toast.LENGTH_SHORT).show();
        fragment.hideProgress();
    }

    RequestStringCallback(ContentFragment _fragment,int _requestId){
        fragment=_fragment;
        requestId=_requestId;
    }
}
