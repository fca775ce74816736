/*
 * Retrofit callback for a string request made by ContentFragment. A successful response stores its
 * body on the fragment and passes it to handleResponse; this class does not call dismissLoading on
 * that path. An error response is parsed as JSON, and the message field of a nested object is
 * shown, or a fixed string when that field is empty. A network failure shows a short toast. Every
 * non-success path ends with dismissLoading.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Account2;
import com.hj.classes.Models.MediaInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorMessageCallback implements Callback<String>
{
    /**
     * Set to true in the static block, which turns off the null check on the error body below.
     */
    private static final boolean assertionsDisabled;
    final ContentFragment screen;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        ResponseBody errorBody;
        String errorString = null;
        if (response.isSuccessful()) {
            screen.responseBody = response.body();
            screen.handleResponse(screen.responseBody);
            return;
        }
        errorBody = response.errorBody();
        try {
            if ((!assertionsDisabled) && (errorBody == null)) {
                throw new AssertionError();
            }
            errorString = errorBody.string();
            JSONObject jsonObject = new JSONObject(errorString);
            // getJSONObject throws JSONException when the nested object is missing. That case and
            // unreadable bodies are logged and show no message.
            JSONObject errorObj = jsonObject.getJSONObject(Account2.get(""));
            String errorMsg = errorObj.optString(MediaInfo.get(""));
            if (!errorMsg.isEmpty()) {
                screen.showMessage(errorMsg);
            } else {
                screen.showMessage(Account2.get(""));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            screen.dismissLoading();
        }

        screen.dismissLoading();
    }

    ErrorMessageCallback(ContentFragment screen)
    {
        this.screen = screen;
    }

    public void onFailure(Call<String> call, Throwable t)
    {
        Toast.makeText(this.screen.context, MediaInfo.get(""), 0).show();
        this.screen.dismissLoading();
    }

    static
    {
        assertionsDisabled = true;
    }
}
