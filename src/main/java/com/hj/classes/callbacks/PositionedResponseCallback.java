/*
 * Retrofit callback for a request started for one row of ContentFragment. It passes a successful
 * body, with the row position, to handleItemResponse after saving it in the fragment's
 * responseBody field. On an error status, the error body is read as JSON and a nested object's
 * message field is shown. A fixed string from ItemMeta.get is shown instead when that field is
 * empty, and dismissLoading then runs.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.Slot;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PositionedResponseCallback  implements Callback<String>
{
    private static final boolean assertionsDisabled;
    final ContentFragment screen;
    final int position;

    /**
     * A transport failure, which has no HTTP response, shows a short toast and clears loading.
     */
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.screen.context, Slot.get(""), 0).show();
        this.screen.dismissLoading();
    }

    public void onResponse(Call<String> call, Response<String> response) {
        ResponseBody errorBody;
        String errorText = null;

        if (response.isSuccessful()) {
            this.screen.responseBody = response.body();
            this.screen.handleItemResponse(this.screen.responseBody, this.position);
            return;
        }

        errorBody = response.errorBody();
        try {
            if ((!assertionsDisabled) && (errorBody == null)) {
                throw new AssertionError();
            }

            errorText = errorBody.string();
            JSONObject json = new JSONObject(errorText);
            // A missing nested object throws JSONException; the catch logs it and no message is
            // shown.
            JSONObject errorObject = json.getJSONObject(ItemMeta.get(""));
            String message = errorObject.optString(Slot.get(""));
            if (!message.isEmpty()) {
                this.screen.showMessage(message);
            } else {
                this.screen.showMessage(ItemMeta.get(""));
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            this.screen.dismissLoading();
        }
        this.screen.dismissLoading();
    }

    PositionedResponseCallback(ContentFragment screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    static {
        assertionsDisabled = true;
    }
}
