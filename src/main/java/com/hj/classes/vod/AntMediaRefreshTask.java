/*
 * Timer task that, on each tick, posts an AntMediaDeltaTick bound to itself to the activity's UI
 * thread.
 */
package com.hj.classes.vod;

import java.util.TimerTask;

class AntMediaRefreshTask extends TimerTask {
    final AntMediaLiveVideoPlayerActivity owner;
    @Override
    public void run() {
        owner.runOnUiThread(new AntMediaDeltaTick(this));
    }

    AntMediaRefreshTask(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
