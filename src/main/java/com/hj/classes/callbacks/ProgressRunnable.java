/*
 * Task that acts on the status code of the last GET made through HttpRequestHelper. On HTTP 200 it
 * passes the fragment's cached file to handleCachedResponse and stores downloadPath in
 * preferences. Otherwise it closes the progress dialog if shown and reports a fixed error.
 */
package com.hj.classes.callbacks;

import java.net.HttpURLConnection;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.ModuleDownload.DownloadStore;
import com.hj.classes.Models.Slot;

class ProgressRunnable implements Runnable{
    final ContentFragment fragment;

    @Override
    public void run() {
        if(HttpRequestHelper.lastGetStatusCode==HttpURLConnection.HTTP_OK){
            fragment.handleCachedResponse(fragment.cachedFile);
            fragment.editor.putString(DownloadStore.decrypt(""),fragment.downloadPath);
            fragment.editor.apply();
        }else{
            if(fragment.progressDialog.isShowing()){
                fragment.progressDialog.dismiss();
            }
            fragment.showError(Slot.decrypt(""));
        }
    }
    ProgressRunnable(ContentFragment _contentFragment){
        fragment=_contentFragment;
    }
}
