/*
 * Hides the controls, placeholder and overlay layouts, which are static fields of NewRioActivity
 * rather than members of the stored instance; it changes views, so it belongs on the UI thread.
 */
package com.app.classes.Activities;

import android.view.View;

class HideMediaViewsRunnable implements Runnable
{
	final NewRioActivity activity;

	HideMediaViewsRunnable(NewRioActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			NewRioActivity.controlsLayout.setVisibility(View.GONE);
			NewRioActivity.placeholderLayout.setVisibility(View.GONE);
			NewRioActivity.overlayLayout.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
