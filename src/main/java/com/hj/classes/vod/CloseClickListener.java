/*
 * Close-button handler that tears down the player activity. It cancels and nulls the five playback
 * timers, clears the delay handler's queue, dismisses the info dialog, deletes the local media
 * file if one exists, then finishes the activity. All steps share one try block, so an exception
 * stops every later step, including finish().
 */
package com.hj.classes.vod;

import android.view.View;

import java.io.File;

class CloseClickListener  implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;
    @Override
    public void onClick(View view) {

        try {
            // Nulling each timer after cancel lets the null checks here and in the other handlers
            // skip timers that are already stopped.
            if (owner.progressTimer != null) {
                owner.progressTimer.cancel();
                owner.progressTimer = null;
            }
            if (owner.clockTimer != null) {
                owner.clockTimer.cancel();
                owner.clockTimer = null;
            }
            if (owner.secondTimer != null) {
                owner.secondTimer.cancel();
                owner.secondTimer = null;
            }
            if (owner.heartbeatTimer != null) {
                owner.heartbeatTimer.cancel();
                owner.heartbeatTimer = null;
            }
            if (owner.syncTimer != null) {
                owner.syncTimer.cancel();
                owner.syncTimer = null;
            }

            if (owner.delayHandler != null) {
                // Passing null removes every pending callback and message, so no delayed work runs
                // against the finished activity.
                owner.delayHandler.removeCallbacksAndMessages(null);
            }
            owner.infoDialog.dismiss();


            if (owner.localFilePath != null) {
                File file = new File(owner.localFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            owner.finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    CloseClickListener(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
