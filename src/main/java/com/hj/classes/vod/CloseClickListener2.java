/*
 * Click listener that closes the owning LiveVideoPlayerActivity with finish, printing any
 * exception instead of letting it escape the click handler.
 */
package com.hj.classes.vod;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    CloseClickListener2(LiveVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
