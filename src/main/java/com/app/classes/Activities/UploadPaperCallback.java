/*
 * Retrofit callback for Upload_TheoryPaper's upload request. A successful body is passed to
 * fetchRecordDetails. An HTTP error body is parsed as JSON, and the message inside a nested object
 * is shown in a dialog. When that message is empty, the MainActivity_Error_In_Service string is
 * shown instead. A transport failure shows a toast with MainActivity_An_Error_Occurred. The
 * progress bar is hidden on all three paths.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadPaperCallback implements Callback<String> {
    final Upload_TheoryPaper paper;


    UploadPaperCallback(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String putResponseBody = response.body();
            paper.fetchRecordDetails(putResponseBody);

        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                JSONObject jsonObject = new JSONObject(errorString);
                // The object key comes from ContentItem.decode and the message key from
                // CollageBuilder.decode. A missing object throws JSONException and no dialog is
                // shown, while a missing message key gives an empty string and the fallback.
                String message = jsonObject.getJSONObject(ContentItem.decode("")).optString(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(""));
                if (!message.isEmpty()) {
                    paper.showMessageDialog(message);
                } else {
                    paper.showMessageDialog(paper.getString(R.string. MainActivity_Error_In_Service));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

        }
        paper.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(paper, paper.getString(R.string. MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        paper.progressBar.setVisibility(View.INVISIBLE);

    }
}
