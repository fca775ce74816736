/*
 * Runnable that hides three static views of NewRioActivity_Audio_Local (the bottom layout, the
 * control layout and the bottom bar). It sets each to GONE, so they also stop taking layout space.
 * If one view throws, the views after it keep their state.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HideViewsRunnable3 implements Runnable {

    final NewRioActivity_Audio_Local activity;

    HideViewsRunnable3(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            NewRioActivity_Audio_Local.bottomLayout.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.controlLayout.setVisibility(View.GONE);
            NewRioActivity_Audio_Local.bottomBar.setVisibility(View.GONE);
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
