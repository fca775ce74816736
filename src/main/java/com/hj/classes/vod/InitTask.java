/*
 * Shows a non-cancelable please-wait dialog, stored in activity.waitDialog, before the task runs.
 * It does no background work. Back on the main thread it reads the media URL from preferences,
 * starts playback, hides the start controls and builds or refreshes the speed options.
 */
package com.hj.classes.vod;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.hj.classes.Models.KeyDecoder;
import com.hj.classes.R;

public class InitTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        // No background work is done. The task only orders the UI steps in onPreExecute and
        // onPostExecute.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.waitDialog = new ProgressDialog(activity);
        activity.waitDialog.setMessage(activity.resources.getString(R.string.please_wait));
        activity.waitDialog.setCancelable(false);
        activity.waitDialog.show();
    }

    @Override
    protected void onPostExecute(Void unused) {
        try {
            super.onPostExecute(unused);

            // getString returns null when the key is absent, and that null is passed on to
            // startPlayback unchecked.
            activity.mediaUrl = activity.prefs.getString(KeyDecoder.decode(""), null);
            activity.startPlayback(activity.mediaUrl);
            activity.startControlLayout.setVisibility(View.GONE);

            // Content type 2 on API 23 and above uses refreshSpeedOptions. Every other case uses
            // setupSpeedOptions, including type 2 on older versions.
            if (activity.contentType == 2) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.setupSpeedOptions();
                } else {
                    activity.refreshSpeedOptions();
                }
            } else {
                activity.setupSpeedOptions();
            }
        } catch (Exception ex) {
            // An exception at any step skips the rest. For example, if startPlayback throws, the
            // start controls stay visible and no speed options are set up.
            ex.printStackTrace();
        }
    }

    public InitTask(final AntMediaLiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final AntMediaLiveVideoPlayerActivity activity;
}
