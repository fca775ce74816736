/*
 * Retrofit callback for the HTML content request. On success it stores the HTTP status on
 * DisplayHTMLContent and passes the body to handleQueryResponse. On an error response it stores
 * the status, parses the error body as JSON and shows either the nested message or a localized
 * service-error string. On failure it shows a toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.Book;
import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayHtmlCallback
        implements Callback<String> {
    private static final boolean assertionsDisabled = true;
    final DisplayHTMLContent content;

    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String htmlText = response.body();

            // httpStatus is set before handleQueryResponse is called, so the value is already
            // current during that call.
            this.content.httpStatus = response.code();
            this.content.handleQueryResponse(htmlText);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled) {
                    if (errorBody == null) {
                        throw new AssertionError();
                    }
                }
                this.content.httpStatus = response.code();

                String jsonErrorString = errorBody.string();

                JSONObject o = new JSONObject(jsonErrorString);
                // A missing nested object throws JSONException, which is only printed, so no error
                // is shown. A missing inner key gives an empty string and the localized fallback.
                String errorMessage = o.getJSONObject(DownloadStore.decode("")).optString(Book.decode(""));
                if (!errorMessage.isEmpty()) {
                    this.content.showError(errorMessage);

                } else {
                    this.content.showError(this.content.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException localIOException) {
                localIOException.printStackTrace();
            }
        }
    }

    public void onFailure(Call<String> call, Throwable t) {
        // onFailure leaves httpStatus unchanged, so it keeps the code from the last response that
        // arrived.
        Toast.makeText(this.content.getApplicationContext(), this.content.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    DisplayHtmlCallback(DisplayHTMLContent content) {
        this.content = content;
    }
}
