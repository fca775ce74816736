/*
 * An AsyncTask whose background step does no work, so it only sequences UI steps. Before execution
 * it shows a non-cancelable please-wait dialog in unusedDialog. Afterwards, on the UI thread, it
 * reads the stream URL from preferences, hides the start controls, starts the progress and poll
 * timers, starts playback of that URL and loads the stream page.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.R;

class LoadMediaTask extends AsyncTask<Void, Void, Void> {
    final HLSVideoPlayer_OvenMediaRocket_Activity activity;

    protected void onPostExecute(Void video) {
        try {
            super.onPostExecute(video);
            // getString returns null when the key is absent, and that null is passed unchanged to
            // startPlayback.
            activity.playUrl = activity.prefs.getString(ContentItem.decodeString(""), null);
            activity.startControlLayout.setVisibility(View.GONE);
            activity.startProgressTimer();
            activity.startPollTimer();
            activity.startPlayback(activity.playUrl);
            activity.loadStreamPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // PlayerEventListener dismisses this dialog when the player becomes ready or reports an
        // error.
        activity.unusedDialog = new ProgressDialog(activity);
        activity.unusedDialog.setMessage(activity.resources.getString(R.string.please_wait));
        activity.unusedDialog.setCancelable(false);
        activity.unusedDialog.show();
    }

    LoadMediaTask(HLSVideoPlayer_OvenMediaRocket_Activity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... voids) {
        return null;
    }
}
