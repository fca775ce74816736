/*
 * Click handler that closes the owning live video player activity by calling finish, printing any
 * exception instead of letting it reach the click dispatcher.
 */
package com.hj.classes.vod;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {

    final AntMediaLiveVideoPlayerActivity owner;

    CloseClickListener3(AntMediaLiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
