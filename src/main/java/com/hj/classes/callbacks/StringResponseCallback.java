/*
 * Retrofit callback that passes a successful String body to the fragment's handleSuccess.
 * Otherwise it reports an error and hides the progress indicator. Error bodies are read as JSON,
 * and a network failure shows a fixed toast instead.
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

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.storage.AesCipher;

class StringResponseCallback implements Callback<String> {
    final ContentFragment fragment;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseText=response.body();
            fragment.handleSuccess(responseText);
            // The early return skips hideProgress and leaves it to handleSuccess.
            return;
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorText = errorBody.string();
                // The error JSON must hold an object under a fixed key. Its message field is shown
                // if non-empty, else a fixed text. An IO or JSON failure shows nothing and reaches
                // hideProgress twice.
                JSONObject jsonObject = new JSONObject(errorText);
                jsonObject=jsonObject.getJSONObject(AesCipher.decrypt(""));
                String errorMessage = jsonObject.optString(ImageInfo.decrypt(""));
                if(!errorMessage.isEmpty()){
                    fragment.showError(errorMessage);
                }
                else {
                    fragment.showError(AesCipher.decrypt(""));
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
        Toast.makeText(fragment.context, ImageInfo.decrypt(""),Toast.LENGTH_SHORT).show();
        fragment.hideProgress();
    }

    StringResponseCallback(ContentFragment _fragment){
        fragment=_fragment;
    }
}
