/*
 * Runnable that hides the holder activity's webProgress view with GONE, so the view also frees its
 * layout space.
 */
package com.app.classes.Activities;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final LoginFormHolder holder;

    HideProgressRunnable(LoginFormHolder loginFormHolder) {
        this.holder = loginFormHolder;
    }

    @Override
    public void run() {
        this.holder.activity.webProgress.setVisibility(View.GONE);
    }
}
