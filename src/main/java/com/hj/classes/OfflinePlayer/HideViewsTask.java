/*
 * Hides the views stored in NewRioActivity_Local's static fields contentLayout2, contentLayout and
 * bottomBar.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class HideViewsTask implements Runnable {
    final NewRioActivity_Local activity;

    HideViewsTask(NewRioActivity_Local activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        // The order matters: a null contentLayout2 stops the sequence before the other two views
        // are hidden, and the catch only prints it.
        try{NewRioActivity_Local.contentLayout2.setVisibility(View.GONE);
            NewRioActivity_Local.contentLayout.setVisibility(View.GONE);
            NewRioActivity_Local.bottomBar.setVisibility(View.GONE);}
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
