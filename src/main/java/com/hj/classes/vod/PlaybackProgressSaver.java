/*
 * A background task that saves the owner's view record and then its session record, in that order,
 * off the main thread.
 */
package com.hj.classes.vod;

import android.os.AsyncTask;

class PlaybackProgressSaver extends AsyncTask<Void, Void, Void> {
    final LiveVideoPlayerActivity owner;

    PlaybackProgressSaver(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        owner.saveViewRecord();
        owner.saveSessionRecord();
        return null;
    }
}
