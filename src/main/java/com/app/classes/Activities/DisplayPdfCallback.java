/*
 * Retrofit callback for a PDF-screen request whose body is a String. On success it stores the HTTP
 * status on the activity and hands the body to onQueryResponse. On an error status it stores the
 * code, parses the error body as JSON and passes either the nested message or a generic
 * service-error string to showErrorDialog. A transport failure shows a short toast instead of a
 * dialog.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayPdfCallback implements Callback<String> {
    final DisplayPDF pdf;

    DisplayPdfCallback(DisplayPDF pdf) {
        this.pdf = pdf;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseString = response.body();

            // The status is set before onQueryResponse runs, so the code is already current while
            // that method handles the body.
            pdf.httpStatus = response.code();
            pdf.onQueryResponse(responseString);
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                pdf.httpStatus = response.code();
                String responseError = errorBody.string();
                JSONObject jObjError = new JSONObject(responseError);
                // getJSONObject throws JSONException when the nested object is missing, which
                // lands in the catch below and shows no dialog. optString returns an empty string
                // when only the message key is absent, which selects the generic message.
                String errorMessage = jObjError.getJSONObject(SettingsRecord.decode("")).optString(FileInfo.decode(""));
                if (!errorMessage.isEmpty()) {
                    pdf.showErrorDialog(errorMessage);
                } else {
                    pdf.showErrorDialog(pdf.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            } catch (IOException io) {
                // Read and parse failures are only printed, so in those cases the user sees no
                // dialog.
                io.printStackTrace();
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(pdf.getApplicationContext(), pdf.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
