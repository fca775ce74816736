/*
 * Dismisses the notification screen's dialog on click, checking isShowing first so a click on an
 * already closed dialog does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class NotificationDismissClickListener implements View.OnClickListener
{
	final NotificationActivity activity;

	NotificationDismissClickListener(NotificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.vrowDialog.isShowing())
		{
			activity.vrowDialog.dismiss();
		}
	}
}
