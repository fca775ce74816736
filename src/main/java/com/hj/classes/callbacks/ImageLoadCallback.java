/*
 * Retrofit callback that decodes a successful response body into a Bitmap and passes it to
 * ContentFragment.showImage. An HTTP error passes the raw error body text to showError. A
 * transport failure shows a short toast.
 */
package com.hj.classes.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.hj.classes.TheoryPapers.PDFCreater.PdfMessages;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ImageLoadCallback implements Callback<ResponseBody> {
    final ContentFragment owner;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // owner.activity supplies the Context the toast needs.
        Toast.makeText(owner.activity, PdfMessages.decode(""), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {
            try {


                // With no body, nothing is shown and no error is reported.
                if (response.body() != null) {

                    // decodeStream returns null when the bytes are not a decodable image, so
                    // showImage can receive null.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());

                    owner.showImage(bitmap);

                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {

            ResponseBody errorBody = response.errorBody();

            try {

                assert errorBody != null;
                String responseBody = errorBody.string();

                // The whole error body is shown as it is, without JSON parsing.
                owner.showError(responseBody);

            } catch (IOException e) {
                e.printStackTrace();

            }

        }

    }

    ImageLoadCallback(ContentFragment owner) {
        super();
        this.owner = owner;
    }
}
