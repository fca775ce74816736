/*
 * Retrofit callback for a ContentFragment string request. A successful body is kept on the
 * fragment and passed with the request code to handleDetail. An HTTP error body is parsed as JSON
 * for a nested message, which is shown through showMessage, and the fragment's state is then
 * reset. A network failure shows a short toast and also resets state.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.ApiResponse;
import com.hj.classes.Models.ContentItem;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DataLoadCallback3 implements Callback<String> {
    final ContentFragment fragment;
    final int requestCode;
    DataLoadCallback3(ContentFragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // Stored in the fragment's responseBody field as well as passed directly to
            // handleDetail.
            fragment.responseBody = response.body();
            fragment.handleDetail(fragment.responseBody, requestCode);
        } else {
            ResponseBody errorBody = response.errorBody();
            assert errorBody != null;
            try {
                String body = errorBody.string();
                JSONObject jsonResponse = new JSONObject(body);
                // getJSONObject throws JSONException when the nested object is absent, which lands
                // in the catch below.
                JSONObject metaObject = jsonResponse.getJSONObject(ApiResponse.decode(""));
                // optString gives an empty string instead of throwing when the key is missing, so
                // the fallback message branch covers that case.
                String message = metaObject.optString(ContentItem.decode(""));
                if (!message.isEmpty()) {
                    fragment.showMessage(message);
                } else {
                    fragment.showMessage(ApiResponse.decode(""));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                fragment.resetState();
            }
            // Runs after the error branch whether parsing succeeded or was caught.
            fragment.resetState();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(fragment.context, ContentItem.decode(""), Toast.LENGTH_SHORT).show();
        fragment.resetState();
    }
}
