/*
 * Retrofit callback that saves a downloaded response body under a random file name in the public
 * Downloads directory and then asks the list adapter to open it. The adapter holds the shared
 * state: its preferences editor records the saved path, and its progress dialog is closed on
 * failure paths. Its activity and showAlert report errors. On success openDownloadedFile takes
 * over, so this callback leaves the progress dialog as it is.
 */
package com.hj.classes.callbacks;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.hj.classes.Models.ImageInfo;
import com.hj.classes.storage.StreamState;

class DownloadCallback implements Callback<ResponseBody>{
    final ContentListAdapter host;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()){
            try {
                if(response.body()!=null){
                    //Location where the file will be downloaded
                    File path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // An upper-cased random UUID names the file, so repeated downloads get
                    // distinct names. The path joins the directory, a fixed string from ImageInfo
                    // and the file name.
                    String fileId =UUID.randomUUID().toString().toUpperCase();
                    String fileName=fileId+StreamState.decrypt("");
                    String targetPath=path+ImageInfo.decrypt("")+fileName;

                    //Store the downloaded file path for later access
                    host.prefsEditor.putString(StreamState.decrypt(""),targetPath);
                    host.prefsEditor.apply();

                    //Store the response body in a file and open it
                    File targetFile=new File(targetPath);
                    OutputStream outputStream=new FileOutputStream(targetFile);
                    // The whole body is read into memory before being written to the file.
                    IOUtils.write(response.body().bytes(),outputStream);
                    host.openDownloadedFile(targetPath);
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(host.activity, ImageInfo.decrypt(""),Toast.LENGTH_SHORT).show();
                if(host.progressDialog.isShowing()){
                    host.progressDialog.dismiss();
                }
            }
        }else{
            ResponseBody errorBody=response.errorBody();
            try {
                assert errorBody != null;
                // For an unsuccessful response, the raw error body text is shown as the alert
                // message after the progress dialog closes.
                String errorMessage=errorBody.string();
                if(host.progressDialog.isShowing()){
                    host.progressDialog.dismiss();
                }
                host.showAlert(errorMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host.activity, ImageInfo.decrypt(""),Toast.LENGTH_SHORT).show();
        if(host.progressDialog.isShowing()){
            host.progressDialog.dismiss();
        }
    }
    DownloadCallback(ContentListAdapter _host){
        host=_host;
    }
}
