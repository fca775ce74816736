/*
 * AsyncTask that shows a non-cancelable please-wait ProgressDialog, does no background work, then
 * on the UI thread reads the stored video URL from preferences, passes it to resumePlayback and
 * hides the start control layout.
 */
package com.hj.classes.vod;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.hj.classes.Models.TrackTags;
import com.hj.classes.R;

public class VideoInfoLoadTask extends AsyncTask<Void, Void, Void> {

    final LiveVideoPlayerActivity owner;

    public VideoInfoLoadTask(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The new dialog replaces whatever loadingSpinner the owner held before.
        owner.loadingSpinner = new ProgressDialog(owner);
        owner.loadingSpinner.setMessage(owner.resources.getString(R.string.please_wait));
        owner.loadingSpinner.setCancelable(false);
        owner.loadingSpinner.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Nothing runs in the background, so onPostExecute follows right after onPreExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        try {
            super.onPostExecute(unused);
            // A missing preference gives null, which is passed to resumePlayback unchanged.
            owner.videoUrl = owner.prefs.getString(TrackTags.decode(""), null);
            owner.resumePlayback(owner.videoUrl);
            owner.startControlLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
