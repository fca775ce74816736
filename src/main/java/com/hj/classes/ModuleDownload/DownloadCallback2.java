/*
 * Handles the Retrofit response to a file download request. For an error response, it reads the
 * error body as text, closes the progress dialog if it is showing, and shows the text as a
 * message. For a successful response with a body, it writes the bytes to a file in the app's
 * external downloads directory and passes that file to the controller's openDownloadedFile. On a
 * transport failure, it shows a generic error toast and closes the progress dialog.
 */
package com.hj.classes.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.Models.MediaInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingSettingKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for download request
 */
class DownloadCallback2 implements Callback<ResponseBody> {

    final DownloadController2 outer;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        ResponseBody body = null;

        if (!response.isSuccessful()) {

            body = response.errorBody();

            try {
                // The assert is checked only when assertions are enabled; otherwise a null error
                // body fails at string() instead.
                assert body != null;
                // OkHttp's string() reads the whole body and closes it.
                String errorResponse = body.string();

                if (outer.progressDialog2.isShowing())
                    outer.progressDialog2.dismiss();

                outer.showMessage(errorResponse);

            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {

            try {

                if (response.body() != null) {

                    File file;
                    FileOutputStream fileOutputStream;

                    String pdfName = MeetingSettingKeys.decode("");

                    String filePath = outer.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + MediaInfo.decode("")
                            + pdfName;

                    file = new File(filePath);

                    fileOutputStream = new FileOutputStream(file);
                    // bytes() loads the whole body into memory before anything is written, so the
                    // file size is limited by available heap.
                    IOUtils.write(response.body().bytes(), fileOutputStream);

                    // The file is opened only after the write call returns; this success branch
                    // does not touch the progress dialog.
                    outer.openDownloadedFile(file);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // Runs for network errors or cancellation, not for HTTP error codes, which arrive in
        // onResponse.
        Toast.makeText(outer.activity, outer.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        if (outer.progressDialog2.isShowing())
            outer.progressDialog2.dismiss();
    }

    DownloadCallback2(DownloadController2 outer) {
        this.outer = outer;
    }
}
