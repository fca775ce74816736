package com.hj.classes.OfflinePlayer;

import android.view.View;

// Pauses the video and, when online, opens the query on this lesson.
class LocalQueryClickListener implements View.OnClickListener {
    final NewRioActivity_Local activity;

    LocalQueryClickListener(NewRioActivity_Local activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.pause();
            if (activity.isInputValid()) {
                activity.showQueryDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
