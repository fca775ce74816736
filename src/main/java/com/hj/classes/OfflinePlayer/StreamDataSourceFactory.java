/*
 * Supplies ExoPlayer with a data source: each createDataSource call returns the local activity's
 * current dataSource field.
 */
package com.hj.classes.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class StreamDataSourceFactory implements DataSource.Factory {

    final NewRioActivity_Local outer;

    StreamDataSourceFactory(final NewRioActivity_Local activity) {
        this.outer = activity;
    }

    public DataSource createDataSource() {
        return this.outer.dataSource;
    }
}
