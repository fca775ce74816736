/*
 * ExoPlayer data source factory that returns the activity's existing cbfsDataSource field on every
 * call instead of building a new source.
 */
package com.hj.classes.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class DataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Audio_Local activity;
    @Override
    public DataSource createDataSource() {
        return activity.cbfsDataSource;
    }

    DataSourceFactory(NewRioActivity_Audio_Local activity) {
        this.activity = activity;
    }
}
