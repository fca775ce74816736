/*
 * Click listener that ends the owning LiveVideoPlayerActivity via finish, printing any exception
 * raised instead of letting it leave the click handler.
 */
package com.hj.classes.vod;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LiveVideoPlayerActivity owner;

    FinishClickListener(LiveVideoPlayerActivity owner) {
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
