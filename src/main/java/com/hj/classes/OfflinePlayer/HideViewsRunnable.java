/*
 * Runnable that sets the static contentLayout2 and bottomBar views of NewRioActivity_Local to
 * GONE, so they also give up their layout space.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HideViewsRunnable implements Runnable {
    final NewRioActivity_Local activity;

    @Override
    public void run() {
        NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
        NewRioActivity_Local.bottomBar.setVisibility(View.GONE);
    }

    HideViewsRunnable(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
