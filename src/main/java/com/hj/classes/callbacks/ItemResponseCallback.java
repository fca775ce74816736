/*
 * Handles the Retrofit reply for a LicenseDialogFragment request about one Book at a list
 * position. On success, the body, the model and the position go to applyResult. On an error reply,
 * the JSON body is parsed and the message field of a nested object is shown through showMessage. A
 * fallback text is used when that field is empty.
 */
package com.hj.classes.callbacks;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.Timing;
import com.hj.classes.utils.CipherHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ItemResponseCallback implements Callback<String> {

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) {
            String r = response.body();
            this.dialog.applyResult(r, this.model, this.position);
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorStr = errorBody.string();
                JSONObject jObjError = new JSONObject(errorStr)
                        .getJSONObject(Timing.decrypt(""));
                String message = jObjError.optString(CipherHelper.decrypt(""));
                if (!message.isEmpty()) { this.dialog.showMessage(message); }
                else { this.dialog.showMessage(Timing.decrypt("")); }
            } catch (IOException | JSONException e) { e.printStackTrace(); }
        }
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {}

    ItemResponseCallback(LicenseDialogFragment dialog, Book model, int position) {
        this.dialog = dialog;
        this.model = model;
        this.position = position;
    }

    final LicenseDialogFragment dialog;
    /**
     * Model and position are fixed at construction, so each request needs its own callback
     * instance.
     */
    final Book model;
    final int position;
}
