/*
 * Closes the password dialog held by a MyAccountPageOld activity whenever the listened view is
 * clicked.
 */
package com.app.classes.Activities;

import android.view.View;

class AccountDismissListener implements View.OnClickListener {
	final MyAccountPageOld activity;

	@Override
	public void onClick(View v) {
		activity.passwordDialog.dismiss();
	}

	AccountDismissListener(MyAccountPageOld activity) {
		this.activity = activity;
	}
}
