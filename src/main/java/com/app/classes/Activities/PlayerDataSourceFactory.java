/*
 * Supplies ExoPlayer with the activity's dataSource field, so each createDataSource call returns
 * that same shared instance rather than a new one.
 */
package com.app.classes.Activities;

import com.google.android.exoplayer2.upstream.DataSource;

class PlayerDataSourceFactory implements DataSource.Factory 
{
	final NewRioActivity activity;

	PlayerDataSourceFactory(NewRioActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public DataSource createDataSource() 
	{
		return activity.dataSource;
	}
}
