/*
 * Retrofit callback that saves a downloaded body to a file under the app's external downloads
 * directory and passes that file to ContentAdapter.handleDownloadedFile. Error responses, write
 * failures and transport failures close the adapter's progress dialog if it is showing. After a
 * successful save, this callback leaves that dialog as it is.
 */
package com.hj.classes.ModuleDownload;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.Network.AppConstants;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.common.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback implements Callback<ResponseBody>
{
    private static final boolean assertionsOff;

    final ContentAdapter owner;

    static
    {
        assertionsOff = true;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
    {
        if (!response.isSuccessful())
        {
            ResponseBody errorBody = response.errorBody();

            try
            {
                if (!assertionsOff && errorBody == null)
                    throw new AssertionError();

                // The raw error body text is shown to the user. If reading it throws IOException,
                // the exception is only printed and the dialog stays up.
                String error = errorBody.string();

                if (owner.progressDialog.isShowing())
                {
                    owner.progressDialog.dismiss();
                }

                owner.showMessage(error);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        else
        {
            try
            {
                // A null body does nothing: no file is written, no message is shown and the dialog
                // is not touched.
                if (response.body() != null)
                {
                    // The whole body is read into memory by bytes() and written with one IOUtils
                    // call. The path joins the downloads directory with a decoded separator and
                    // file name, and any existing file at that path is overwritten.
                    File file = owner.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String fileName = AppConstants.decode("");
                    String filePath = file + DeviceInfo.decode("") + fileName;

                    File pfv = new File(filePath);
                    FileOutputStream stream = new FileOutputStream(pfv);
                    byte[] bytes = response.body().bytes();
                    IOUtils.write(bytes, stream);

                    owner.handleDownloadedFile(pfv);
                }
            }
            catch (Exception ex)
            {
                // A write failure closes the progress dialog but shows no message.
                ex.printStackTrace();

                if (owner.progressDialog.isShowing())
                {
                    owner.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        // For a transport-level failure, a short toast shows a generic error, and then the dialog
        // is closed if it is still showing.
        Toast.makeText(owner.activity, owner.resources.getString(R.string.MainActivity_An_Error_Occurred), Toast.LENGTH_SHORT).show();

        if (owner.progressDialog.isShowing())
        {
            owner.progressDialog.dismiss();
        }
    }

    FileDownloadCallback(ContentAdapter adapter)
    {
        owner = adapter;
    }
}
