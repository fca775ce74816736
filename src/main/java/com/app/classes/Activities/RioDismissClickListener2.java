/*
 * Resets NewRioActivity's playback speed to 1.0 and then closes its menu sheet. If the speed
 * change throws, the sheet stays open.
 */
package com.app.classes.Activities;

import android.view.View;

class RioDismissClickListener2 implements View.OnClickListener {

    RioDismissClickListener2(NewRioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.setPlaybackSpeed(1.0f);
            activity.menuSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final NewRioActivity activity;

}
