/*
 * Routes the answer to a document request back into the text-documents screen. On success it
 * stores the HTTP status code on the screen and passes the body to handleSubmitResponse. On an
 * error status it stores the code, parses the error body as JSON and shows the nested message, or
 * a generic service-error text if that message is empty. A transport failure only shows a short
 * toast.
 */
package com.app.classes.Activities;

import android.widget.Toast;

import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.Models.ContentInfo;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DisplayDocumentsCallback implements Callback<String> {
    final DisplayTextDocuments documents;

    DisplayDocumentsCallback(DisplayTextDocuments documents) {
        this.documents = documents;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()){
                String server_response = response.body();
                documents.responseCode = response.code();
                documents.handleSubmitResponse(server_response);
            }else{
                ResponseBody body = response.errorBody();
                try {
                    assert body != null;
                    // The code is stored before the body is read, so it is kept even when reading
                    // or parsing below throws.
                    documents.responseCode = response.code();
                    String server_response = body.string();
                    JSONObject jsonObject = new JSONObject(server_response);
                    // getJSONObject throws JSONException for a missing or non-object key, which
                    // skips any dialog; optString instead gives an empty string, which selects the
                    // generic text.
                    JSONObject obj2 = jsonObject.getJSONObject(DownloadStore2.decode(""));
                    String msg = obj2.optString(ContentInfo.decode(""));
                    if (!msg.isEmpty()){
                        documents.showMessageDialog(msg);
                    }else {
                        documents.showMessageDialog(documents.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(documents.getApplicationContext(), documents.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
    }
}
