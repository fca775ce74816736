/*
 * Receives the result of a Retrofit download request for LiveVideoPlayerActivity. A request that
 * gets no HTTP response shows a short error toast. An HTTP error reads the error body as text and
 * passes it to showErrorDialog. A successful body is written to a file under the app's external
 * downloads directory, and that file goes to onDownloadComplete. The progressDialog is dismissed,
 * if showing, only on the failure and error paths.
 */
package com.hj.classes.vod;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.Models.TextDecoder;
import com.hj.classes.Network.PathDecoder;
import com.hj.classes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback2 implements Callback<ResponseBody>{

    final LiveVideoPlayerActivity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Retrofit calls this when no HTTP response arrived at all, for example on a connection
        // error.
        Toast.makeText(
                activity,
                activity.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT
        ).show();

        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // For non-2xx responses the server's content is in errorBody, not body.
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                // string() reads the whole error body. An IOException here skips both the dismiss
                // and the error dialog.
                String errorString = errorBody.string();
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.showErrorDialog(errorString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (response.body() != null) {
                    // Stores the downloaded body in the app's downloads folder
                    File saveDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = TextDecoder.decode("");
                    // The full path is the directory's string form followed directly by the two
                    // decoded parts. No separator is added here.
                    String fullPath = saveDir + PathDecoder.decode("") + fileName;
                    File file = new File(fullPath);
                    FileOutputStream fileOutStream = new FileOutputStream(file);
                    // bytes() loads the entire body into memory before IOUtils writes it out, so
                    // the file's full size must fit in the heap.
                    IOUtils.write(response.body().bytes(), fileOutStream);
                    activity.onDownloadComplete(file);
                }
            } catch(Exception ex) {
                // A failure while saving is only printed. onDownloadComplete is then not called
                // and the user sees no message.
                ex.printStackTrace();
            }
        }
    }

    DownloadCallback2(final LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }
}
