package com.app.classes.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Factory class that provides a DataSource for ExoPlayer.
 */
class AudioDataSourceFactory implements DataSource.Factory {

    // Reference to the NewRioActivity_Audio to access the configured data source
    final NewRioActivity_Audio activity;

    /**
     * Provides the DataSource instance held by the audio activity.
     *
     * @return A DataSource instance for media resource fetching
     */
    @Override
    public DataSource createDataSource() {
        return activity.dataSource;
    }

    /**
     * Constructor injecting the audio activity that holds the data source
     *
     * @param newRioActivity An instance of NewRioActivity_Audio that contains the dataSource
     */
    AudioDataSourceFactory(NewRioActivity_Audio newRioActivity) {
        this.activity = newRioActivity;
    }
}
