/*
 * Supplies ExoPlayer with a data source: each createDataSource call returns the cbfsDataSource
 * currently held by the audio activity.
 */
package com.hj.classes.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioDataSourceFactory implements DataSource.Factory {

    final NewRioActivity_Audio_Local outer;

    AudioDataSourceFactory(final NewRioActivity_Audio_Local activity) {
        this.outer = activity;
    }

    public DataSource createDataSource() {
        return this.outer.cbfsDataSource;
    }
}
