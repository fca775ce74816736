/*
 * DataSource factory that returns the activity's current dataSource field on every call. It hands
 * out the same object until that field is replaced, and builds no new instance.
 */
package com.hj.classes.OfflinePlayer;

import com.google.android.exoplayer2.upstream.DataSource;

class PlayerDataSourceFactory implements DataSource.Factory {
    final NewRioActivity_Local owner;


    PlayerDataSourceFactory(NewRioActivity_Local ref) {
        this.owner = ref;
    }

    @Override
    public DataSource createDataSource() {
        return owner.dataSource; }
}
