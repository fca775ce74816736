/*
 * Click handler that closes the owner's validation dialog and then finishes the activity; nothing
 * is caught here, so a null validationDialog throws before finish runs.
 */
package com.hj.classes.vod;

import android.view.View;

class DismissAndFinishClickListener implements View.OnClickListener {

    final AntMediaLiveVideoPlayerActivity owner;

    DismissAndFinishClickListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.validationDialog.dismiss();
        owner.finish();
    }
}
