/*
 * Runnable that closes the player activity's loading dialog, but only if it is showing, and then
 * finishes the activity.
 */
package com.hj.classes.vod;

class AntMediaDialogDismissRunnable implements Runnable {
    final AntMediaLiveVideoPlayerActivity owner;
    @Override
    public void run() {
        if(owner. loadingDialog.isShowing())
            owner.loadingDialog.dismiss();
        owner. finish();
    }

    AntMediaDialogDismissRunnable(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }
}
