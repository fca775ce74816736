/*
 * On click, closes the activity's resendDialog. The dialog must already be created, because a null
 * field throws here and nothing catches it.
 */
package com.hj.classes.vod;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener{
    @Override
    public void onClick(final View view) {
        activity.resendDialog.dismiss();
    }

    DismissClickListener2(final LiveVideoPlayerActivity activity) {
        this.activity = activity;
    }

    final LiveVideoPlayerActivity activity;
}
