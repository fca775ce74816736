/*
 * Opens ChangePasswordActivity from the sign-in screen and then finishes the sign-in activity, so
 * Back does not return to it.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

class OpenChangePasswordClickListener implements View.OnClickListener
{
	final SignInActivity activity;

	OpenChangePasswordClickListener(SignInActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(activity.getApplicationContext(), ChangePasswordActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP replaces all other flags on the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);

		activity.finish();
	}
}
