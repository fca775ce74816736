/*
 * Retrofit callback for a LicenseDialogFragment request that returns a string body. A successful
 * response is passed to the dialog's handleResult. An error response has its body parsed as JSON,
 * and the message found under a nested object is shown through showError, with a generic
 * service-error string when it is empty. A transport failure shows a short toast.
 */
package com.hj.classes.callbacks;

import android.widget.Toast;

import com.hj.classes.Models.Slot;
import com.hj.classes.Models.TrackList;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DialogResponseCallback implements Callback<String> {
    final LicenseDialogFragment dialog;

    DialogResponseCallback(LicenseDialogFragment dialogfragment1) {
        dialog = dialogfragment1;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String _base64encoded = response.body();
            dialog.handleResult(_base64encoded);
        } else {
            String _msg;
            ResponseBody _errBody = response.errorBody();
            try {
                // With assertionsDisabled set to true this guard never throws, so a null errorBody
                // reaches string() directly and its exception is not caught by either handler
                // below.
                if (!assertionsDisabled && _errBody == null) throw new AssertionError();
                String _errBodyString = _errBody.string();
                JSONObject _json = new JSONObject(_errBodyString);

                // getJSONObject throws when the outer key is missing, which is caught below
                // without any message; optString yields an empty string when the inner key is
                // missing, which selects the generic resource text.
                if (!(_msg = _json.getJSONObject(Slot.decode5("")).optString(TrackList.decode("")))
                        .isEmpty())
                    dialog.showError(_msg);
                else dialog.showError(dialog.resources.getString(R.string.MainActivity_Error_In_Service));

            } catch (IOException e) {
                // IO and JSON failures are only printed, so the user sees no error for an
                // unreadable or malformed error body.
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // Nothing else is reset here; the dialog is left in whatever state it had before the call.
        Toast.makeText(dialog.context, dialog.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }

    private static final boolean assertionsDisabled = true;
}
