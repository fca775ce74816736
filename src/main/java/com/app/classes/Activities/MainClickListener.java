/*
 * On click, starts the account deletion confirmation only when MainActivity reports an internet
 * connection; otherwise the click does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

class MainClickListener implements View.OnClickListener {
final MainActivity activity;
	@Override
	public void onClick(View v) {
		try {
			if (activity.hasInternetConnection()) {
				activity.confirmDeleteAccount();
			} else return;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
