/*
 * Retrofit callback for a file request. On a successful response with a body, it writes the whole
 * body to a randomly named file in the app's external downloads folder, stores that path in
 * preferences and asks the adapter to open it. An unsuccessful response has its error body read as
 * text and shown as a message after the progress dialog is dismissed. A transport failure shows a
 * short toast instead.
 */
package com.hj.classes.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.Message2;
import com.hj.classes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback3 implements Callback<ResponseBody> {

    /**
     * Set to true, so every assertion guarded by it is skipped.
     */
    private static final boolean assertionsDisabled;

    static {
        assertionsDisabled = true;
    }

    final ContentAdapter screen;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsDisabled && errorBody == null) {
                    throw new AssertionError();
                }
                // Reading the error body consumes it. If it throws IOException, the dismiss and
                // the message are both skipped.
                String errorString = errorBody.string();
                if (screen.progressDialog.isShowing()) {
                    screen.progressDialog.dismiss();
                }
                screen.showMessage(errorString);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            if (response.body() != null) {
                // Save the body under a random name in the app's downloads folder
                File folder = screen.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // The UUID is uppercased and given a decoded suffix, so each download gets a new
                // name.
                String uuid = UUID.randomUUID().toString().toUpperCase();
                uuid += MediaRecord.decode("");
                String fullFilePath = folder + Message2.decode("") + uuid;
                // The path is saved before the file is written, so it is recorded even if writing
                // fails afterwards.
                screen.prefsEditor.putString(MediaRecord.decode(""), fullFilePath);
                screen.prefsEditor.apply();
                File downloadedFile = new File(fullFilePath);
                FileOutputStream destinationFile = new FileOutputStream(downloadedFile);
                // bytes() loads the whole body into memory before it is written in one call.
                byte[] fileByteArray = response.body().bytes();
                IOUtils.write(fileByteArray, destinationFile);
                screen.openDownloadedFile(fullFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(screen.activity, screen.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();
        if (screen.progressDialog.isShowing()) {
            screen.progressDialog.dismiss();
        }
    }

    FileDownloadCallback3(ContentAdapter screen) {
        this.screen = screen;
    }

}
