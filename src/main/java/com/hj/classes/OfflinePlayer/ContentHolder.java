package com.hj.classes.OfflinePlayer;

// The player whose per-view time TimerTextRunnable counts.
class ContentHolder {
    final NewRioActivity_Local activity;

    ContentHolder(NewRioActivity_Local activity) {
        this.activity = activity;
    }
}
