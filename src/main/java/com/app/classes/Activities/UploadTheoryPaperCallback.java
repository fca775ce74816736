/*
 * Handles the result of a theory-paper upload and passes a successful body to
 * handleFileUploadedFlag. On an error status it shows the server's nested message. If the error
 * body cannot be read or parsed, it falls back to the generic service-error dialog. Both
 * onResponse outcomes end by hiding the progress bar, and a transport failure shows a short toast
 * and hides it too.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.ItemMeta;
import com.hj.classes.R;
import com.hj.classes.storage.CryptoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadTheoryPaperCallback implements Callback<String> {
    final Upload_TheoryPaper paper;

    UploadTheoryPaperCallback(Upload_TheoryPaper paper) {
        this.paper = paper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
            if (response.isSuccessful()){
                String server_response = response.body();
                paper.handleFileUploadedFlag(server_response);
            }else{
                ResponseBody body = response.errorBody();
                try {
                    assert body != null;
                    String server_response = body.string();
                    JSONObject jsonObject = new JSONObject(server_response);
                    // A missing or non-object key throws JSONException, which the catch below
                    // turns into the generic message.
                    JSONObject obj2 = jsonObject.getJSONObject(ItemMeta.decode(""));
                    String msg = obj2.optString(CryptoUtils.decode(""));
                    if (!msg.isEmpty()){
                        paper.showMessageDialog(msg);
                    }else {
                        paper.showMessageDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    paper.showMessageDialog(paper.resources.getString(R.string.MainActivity_Error_In_Service));
                }
            }
        paper.progressBar.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(paper, paper.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        paper.progressBar.setVisibility(View.INVISIBLE);
    }
}
