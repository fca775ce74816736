/*
 * Submits the query from DisplayPDF's ask dialog only when the network is available, then
 * dismisses the dialog, so an offline click just closes it.
 */
package com.app.classes.Activities;

import android.view.View;

class PdfDialogClickListener implements View.OnClickListener {
	final DisplayPDF activity;

	@Override
	public void onClick(View v) {
		try {
			if (activity.isNetworkAvailable()) {
				activity.submitQuery();
			}
			activity.askQueryDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	PdfDialogClickListener(DisplayPDF activity) {
		this.activity = activity;
	}
}
