/*
 * Click handler that dismisses the owning activity's otpDialog. Unlike the other dismiss
 * listeners, it has no exception handling around the call.
 */
package com.hj.classes.vod;

import android.view.View;

class AntMediaOtpDismissListener implements View.OnClickListener {
    final AntMediaLiveVideoPlayerActivity owner;

    AntMediaOtpDismissListener(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.otpDialog.dismiss();
    }
}
