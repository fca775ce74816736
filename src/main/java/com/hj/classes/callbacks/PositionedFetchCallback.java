/*
 * Retrofit callback tied to one list position in ContentFragment. A successful body is stored on
 * the fragment and handed, with that position, to handleDetails. An error body is parsed as JSON,
 * and the message field of a nested object is shown, or a fixed fallback when the field is empty.
 * A transport failure shows a short toast. Both the error and the failure paths finish with
 * dismissLoading.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.ProfileRecord;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PositionedFetchCallback  implements Callback<String>
{
    /**
     * Set to true in the static block, so the assertion on a null error body never fires.
     */
    private static final boolean assertionsDisabled;
    final ContentFragment screen;
    /**
     * Row index passed unchanged to handleDetails, so the result applies to the row that started
     * the request.
     */
    final int position;

    public void onResponse(Call<String> call, Response<String> response) {
        ResponseBody errorBody;
        if (response.isSuccessful()) {
            this.screen.responseBody = response.body();
            this.screen.handleDetails(this.screen.responseBody, this.position);
            return;
        }

        errorBody = response.errorBody();
        try {
            if ((!assertionsDisabled) && (errorBody == null)) {
                throw new AssertionError();
            }
            String errorText = errorBody.string();
            JSONObject json = new JSONObject(errorText);
            JSONObject errorObject = json.getJSONObject(BookingItem.get(""));

            String message = errorObject.optString(ProfileRecord.get(""));
            if (!message.isEmpty()) {
                this.screen.showMessage(message);
            } else {
                this.screen.showMessage(BookingItem.get(""));
            }

        } catch (IOException ioException) {
            ioException.printStackTrace();
            this.screen.dismissLoading();
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            this.screen.dismissLoading();
        }
        this.screen.dismissLoading();
    }

    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(this.screen.context, ProfileRecord.get(""), 0).show();
        this.screen.dismissLoading();
    }

    PositionedFetchCallback(ContentFragment screen, int position) {
        this.screen = screen;
        this.position = position;
    }

    static {
        assertionsDisabled = true;
    }
}
