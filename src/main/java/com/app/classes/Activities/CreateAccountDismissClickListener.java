/*
 * Dismisses the CreateAccountActivity dialog on click; unlike the content list listener, any
 * exception here is not caught.
 */
package com.app.classes.Activities;

import android.view.View;

class CreateAccountDismissClickListener implements View.OnClickListener
{
	final CreateAccountActivity activity;

	CreateAccountDismissClickListener(CreateAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.dialog.dismiss();
	}
}
