/*
 * Hands ExoPlayer the activity's existing data source. Each createDataSource call returns whatever
 * the activity's dataSource field holds at that moment.
 */
package com.app.classes.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class NewRioAudioDataSourceFactory implements DataSource.Factory {

    final NewRioActivity_Audio activity;

    NewRioAudioDataSourceFactory(NewRioActivity_Audio activity) {
        this.activity = activity;
    }

    @Override
    public DataSource createDataSource() {
        return activity.dataSource;
    }
}
