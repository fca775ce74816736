/*
 * ExoPlayer DataSource.Factory that hands out the activity's current dataSource field instead of
 * constructing a new source.
 */
package com.app.classes.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class NewRioDataSourceFactory implements DataSource.Factory {
    final NewRioActivity activity;

    NewRioDataSourceFactory(NewRioActivity activity) {
        this.activity = activity;
    }

    public DataSource createDataSource() {
        return this.activity.dataSource;
    }
}
