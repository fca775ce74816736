/*
 * On click, closes the permission dialog and then calls startPackageIntent; an exception from
 * either call is printed and swallowed, and a failed dismiss skips startPackageIntent.
 */
package com.app.classes.Activities;

import android.view.View;

class PasswordDialogClickListener implements View.OnClickListener
{
	final SignInActivityNopCommercePassword activity;

	PasswordDialogClickListener(SignInActivityNopCommercePassword activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			activity.permissionDialog.dismiss();
			activity.startPackageIntent();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
