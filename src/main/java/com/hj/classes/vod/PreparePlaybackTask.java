/*
 * AsyncTask that shows a non-cancelable please-wait ProgressDialog, does no background work, then
 * calls startPlayback with owner.mediaUrl on the UI thread. The background step does nothing, so
 * the task only postpones playback while the dialog is showing.
 */
package com.hj.classes.vod;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.hj.classes.R;

public class PreparePlaybackTask extends AsyncTask<Void, Void, Void> {
    final AntMediaLiveVideoPlayerActivity owner;
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Show a loading spinner
        owner.progressDialog = new ProgressDialog(owner);
        owner.progressDialog.setMessage(owner.resources.getString(R.string.please_wait));
        owner.progressDialog.setCancelable(false);
        owner.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Nothing runs off the main thread; returning null passes straight on to onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            super.onPostExecute(result);
            // Start playback
            owner.startPlayback(owner.mediaUrl);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public PreparePlaybackTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
