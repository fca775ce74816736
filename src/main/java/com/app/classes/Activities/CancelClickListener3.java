/*
 * Dismisses MainActivity's second confirmation dialog on click, logging instead of propagating any
 * exception the dismissal throws.
 */
package com.app.classes.Activities;

import android.view.View;

class CancelClickListener3 implements View.OnClickListener {
final MainActivity activity;
	@Override
	public void onClick(View v) {
		try {
			activity.confirmDialog2.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    CancelClickListener3(MainActivity activity) {
        this.activity = activity;
    }
}
