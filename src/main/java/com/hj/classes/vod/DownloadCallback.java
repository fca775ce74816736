/*
 * Retrofit callback for a file download on the live player screen. A successful body is written to
 * a file under the app-specific Downloads directory, and its path is saved in the owner's
 * preferences and passed to openDownloadedFile. Error replies close the progress dialog if it is
 * showing and display the raw error text in an error dialog. Transport failures show a short toast
 * and close the dialog.
 */
package com.hj.classes.vod;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.Models.TrackList;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {

    final LiveVideoPlayerActivity player;

    DownloadCallback(LiveVideoPlayerActivity player) {
        this.player = player;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorString = errorBody.string();
                if (player.progressDialog.isShowing()) {
                    player.progressDialog.dismiss();
                }
                player.showErrorDialog(errorString);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            if (response.body() != null) {
                File targetLocation = player.getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS
                );
                // The name is an uppercase random UUID followed by a looked-up suffix; inserting
                // at 0 into an empty builder works the same as appending.
                String fileID = UUID.randomUUID().toString().toUpperCase();
                String fileName = new StringBuilder()
                        .insert(0, fileID)
                        .append(TrackList.lookup(""))
                        .toString();
                String fullPath = targetLocation + ViewAnimator.lookup("")
                        + fileName;
                // The path is saved before any bytes are written, so the preference already holds
                // it if the write below throws.
                player.prefsEditor.putString(TrackList.lookup(""), fullPath);
                player.prefsEditor.apply();
                File fileToWrite = new File(fullPath);
                FileOutputStream targetStream = new FileOutputStream(fileToWrite);
                // bytes() reads the whole body into memory before IOUtils writes it out.
                byte[] contentBytes = response.body().bytes();
                IOUtils.write(contentBytes, targetStream);
                // The file is opened only after the write call returns.
                player.openDownloadedFile(fullPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(
                player, player.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT
        ).show();
        if (player.progressDialog.isShowing()) {
            player.progressDialog.dismiss();
        }
    }
}
