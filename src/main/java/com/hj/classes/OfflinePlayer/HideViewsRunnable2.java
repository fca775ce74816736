/*
 * Runnable that hides the audio activity's gesture and status overlay views, which are static
 * fields, using GONE so they also leave the layout.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HideViewsRunnable2 implements Runnable {
        @Override
        public void run() {
            NewRioActivity_Audio_Local.gestureOverlayView.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.statusOverlayView.setVisibility(View.GONE);
        }
        final NewRioActivity_Audio_Local owner;

        HideViewsRunnable2(NewRioActivity_Audio_Local owner) {
            this.owner = owner;
        }
    }
