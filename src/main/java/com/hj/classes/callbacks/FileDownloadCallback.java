/*
 * Retrofit callback that writes a downloaded response body to a randomly named file in the public
 * Downloads directory and hands its path to the fragment's openFile. The fragment supplies the
 * shared state: its preferences editor keeps the saved path, and its loadingDialog is closed on
 * every error path. Its context and resources provide the generic error toast. A successful save
 * leaves the loading dialog to openFile.
 */
package com.hj.classes.callbacks;

import android.os.Environment;
import android.widget.Toast;

import com.hj.classes.R;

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

import com.hj.classes.Models.Account;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;

class FileDownloadCallback implements Callback<ResponseBody> {
    final ContentFragment host;

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if(response.isSuccessful()){
            try {
                if(response.body()!=null){
                    //Location where the file will be downloaded
                    File path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // An upper-case random UUID makes each file name distinct. The full path joins
                    // the directory, a fixed string from Account and that name.
                    String fileId =UUID.randomUUID().toString().toUpperCase();
                    String fileName=fileId+PrefKeys.decrypt("");
                    String targetPath=path+Account.decrypt("")+fileName;

                    //Store the downloaded file path for later access
                    host.editor.putString(PrefKeys.decrypt(""),targetPath);
                    host.editor.apply();

                    //Store the response body in a file and open it
                    File targetFile=new File(targetPath);
                    OutputStream outputStream=new FileOutputStream(targetFile);
                    // The body is buffered fully in memory and written in one call.
                    IOUtils.write(response.body().bytes(),outputStream);
                    host.openFile(targetPath);
                }
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(host.context, host.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
                if(host.loadingDialog.isShowing()){
                    host.loadingDialog.dismiss();
                }
            }
        }else{
            ResponseBody errorBody=response.errorBody();
            try {
                assert errorBody != null;
                // For a non-2xx response, the error body text is shown as it is through showError
                // once the loading dialog is gone.
                String errorMessage=errorBody.string();
                if(host.loadingDialog.isShowing()){
                    host.loadingDialog.dismiss();
                }
                host.showError(errorMessage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(host.context, host.resources.getString(R.string.MainActivity_An_Error_Occurred),Toast.LENGTH_SHORT).show();
        if(host.loadingDialog.isShowing()){
            host.loadingDialog.dismiss();
        }
    }
    FileDownloadCallback(ContentFragment _host){
        host=_host;
    }
}
