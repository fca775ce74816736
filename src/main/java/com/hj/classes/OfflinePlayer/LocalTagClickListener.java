package com.hj.classes.OfflinePlayer;

import android.view.View;

// Pauses the video and asks for the tag to set at the current position.
class LocalTagClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    LocalTagClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.pause();
            activity.showTagDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
