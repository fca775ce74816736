/*
 * Closes the dialog held by NewContentListActivity when the attached view is clicked, printing and
 * swallowing any exception thrown while dismissing.
 */
package com.app.classes.Activities;

import android.view.View;

class ContentListDismissClickListener implements View.OnClickListener
{
	final NewContentListActivity activity;

	ContentListDismissClickListener(NewContentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			activity.dialog.dismiss();
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
	}
}
