/*
 * Adds one tick of progress to the owner's pendingDelta: speed when contentType is 2, otherwise
 * exactly one.
 */
package com.hj.classes.vod;

class AntMediaDeltaTick implements Runnable {
    final AntMediaRefreshTask task;

    AntMediaDeltaTick(AntMediaRefreshTask task) {
        this.task = task;
    }

    public void run() {
        if (task.owner.contentType == 2) {
            task.owner.pendingDelta += task.owner.speed;
        } else {
            task.owner.pendingDelta++;
        }

    }
}
