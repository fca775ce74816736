/*
 * Handles the Retrofit reply for a ContentFragment request about one Book. A successful body is
 * passed with that book to handleResponse. An error reply is parsed as JSON and a nested message
 * field is shown, with the service-error string resource as fallback; the progress dialog is then
 * closed if it exists and is showing. A transport failure closes that dialog too and shows a
 * toast. Every path ends by hiding the static ContentFragment.progressBar.
 */
package com.hj.classes.callbacks;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceResponseCallback implements Callback<String> {
    final ContentFragment fragment;
    final Book book;
    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        if (response.isSuccessful()) {
            String responseBody = response.body();
            fragment.handleResponse(responseBody, book);
        }
        else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorStr = errorBody.string();
                JSONObject jObjError = new JSONObject(errorStr)
                        .getJSONObject(Account.decrypt(""));
                String message = jObjError.optString(MediaInfo.decrypt(""));
                if (!message.isEmpty()) { this.fragment.showError(message); }
                else { this.fragment.showError(this.fragment.resources.getString(R.string.MainActivity_Error_In_Service)); }
            } catch (IOException | JSONException e) { e.printStackTrace(); }

            // The null check allows for no progress dialog having been created; the success path
            // does not touch the dialog here.
            if (this.fragment.progressDialog!=null && this.fragment.progressDialog.isShowing()){
                this.fragment.progressDialog.dismiss();
            }
        }
        // Runs after both success and error replies. It needs the static bar to have been set, as
        // CourseViewHolder's constructor does.
        ContentFragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        if (this.fragment.progressDialog!=null && this.fragment.progressDialog.isShowing()){
            this.fragment.progressDialog.dismiss();
        }
        Toast.makeText(this.fragment.context, this.fragment.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
        ContentFragment.progressBar.setVisibility(View.INVISIBLE);
    }

    ServiceResponseCallback(ContentFragment fragment, Book book) {
        this.fragment = fragment;
        this.book = book;
    }
}
