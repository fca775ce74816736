/*
 * Retrofit callback for a file download started from a DownloadController2. An unsuccessful
 * response reads the error body, hides progressDialog2 if it is showing, and shows the body text
 * as a message. A successful response with a body is written to a new file in the app's external
 * downloads folder. The file is named from an uppercase random UUID plus a suffix from
 * AppConstants.decrypt, and its path is stored in preferences before the bytes are written and
 * passed to openFile. A network failure toasts a generic error and hides the progress dialog.
 */
package com.hj.classes.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.AppConstants;
import com.hj.classes.Models.Record;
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

class FileDownloadCallback2 implements Callback<ResponseBody> {

    /**
     * Callback when a response is received.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (!response.isSuccessful()) {
            // If the response was not successful, show the error message.
            ResponseBody errorBody = response.errorBody();
            try {
                assert errorBody != null;
                String errorMessageStr = errorBody.string();
                if (fragment.progressDialog2.isShowing()) fragment.progressDialog2.dismiss();
                fragment.showMessage(errorMessageStr);
            } catch (IOException e) {
                // Handle error
                e.printStackTrace();
            }
            // Returning here keeps the save-and-open path from running on an error response.
            return;
        }

        // Process the content by writing the file to the storage.
        try {
            if (response.body() != null) {
                File targetFolder = fragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // A fresh random UUID gives each download a distinct file name, so earlier files
                // are not overwritten.
                String uid = UUID.randomUUID().toString().toUpperCase();
                String targetFile = new StringBuilder()
                        .insert(0, uid)
                        .append(AppConstants.decrypt(""))
                        .toString();
                final String targetPathFile = targetFolder + Record.getSeparator("") + targetFile;
                // Save the downloaded content path in shared preferences.
                fragment.prefsEditor.putString(AppConstants.decrypt(""), targetPathFile);
                fragment.prefsEditor.apply();
                File file = new File(targetPathFile);
                FileOutputStream out = new FileOutputStream(file);
                // The whole body is read into memory with bytes() before writing; any exception
                // from reading or writing skips openFile and is only printed.
                IOUtils.write(response.body().bytes(), out);
                fragment.openFile(targetPathFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Callback when a request fails - like in an exception.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Show error message.
        Toast.makeText(fragment.activity,
                fragment.resources.getString(R.string.MainActivity_An_Error_Occurred),
                Toast.LENGTH_SHORT).show();
        if (fragment.progressDialog2.isShowing()) fragment.progressDialog2.dismiss();
    }

    final DownloadController2 fragment;
    FileDownloadCallback2(DownloadController2 fragment) {
        this.fragment = fragment;
    }
}
