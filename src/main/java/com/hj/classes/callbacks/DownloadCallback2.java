/*
 * Retrofit callback for a file download started from a ContentListAdapter. A successful body is
 * written in full to a file in the public Downloads directory, and the file's absolute path is
 * passed to the adapter's openDownloadedFile. For an error response, the error body text is shown
 * through showAlert. A transport failure, or any exception while saving, shows a short toast. On
 * each of these three paths the adapter's progress dialog is dismissed if it is showing.
 */
package com.hj.classes.callbacks;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback2 implements Callback<ResponseBody> {
    /**
     * Fixed at true, so the null checks guarded by it never throw.
     */
    private static final boolean assertionsOff = true;
    final ContentListAdapter infoDialog;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                if (!assertionsOff && errorBody == null) throw new AssertionError();
                // string() reads the whole error body; if it throws IOException, the exception is
                // printed and neither the dismissal nor the alert happens.
                final String error = errorBody.string();
                if (infoDialog.progressDialog.isShowing()) {
                    infoDialog.progressDialog.dismiss();
                }
                infoDialog.showAlert(error);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // A null body skips saving and opening entirely and leaves the progress dialog as it
            // is.
            if (response.body() != null) {
                final String name = com.hj.classes.Models.TrackList.label("");
                final File path = Environment.getExternalStoragePublicDirectory(Environment
                        .DIRECTORY_DOWNLOADS);
                // The Downloads path text is joined directly to two label strings; no separator is
                // added here.
                final File file = new File(path + com.hj.classes.ZoomRio.callbacks.Keys.FormatKeys.label("") + name);
                final FileOutputStream fileOutputStream = new FileOutputStream(file);
                // bytes() loads the whole body into memory before IOUtils.write copies it into the
                // file.
                IOUtils.write(response.body().bytes(), fileOutputStream);
                // Open file
                infoDialog.openDownloadedFile(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(infoDialog.activity, com.hj.classes.Models.TrackList.label(""), Toast.LENGTH_SHORT).show();
            if (infoDialog.progressDialog.isShowing()) {
                infoDialog.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(infoDialog.activity, com.hj.classes.Models.TrackList.label(""), Toast.LENGTH_SHORT).show();
        if (infoDialog.progressDialog.isShowing()) {
            infoDialog.progressDialog.dismiss();
        }
    }

    DownloadCallback2(ContentListAdapter listAdapter) {
        this.infoDialog = listAdapter;
    }
}
