/*
 * Opens a saved location in another app. A value is read from the activity's preferences, prefixed
 * with decoded text to form a URI, and sent in an intent with a decoded action and MIME type. A
 * missing or empty saved value shows a long toast instead.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.storage.AesCipher;

class OpenFileClickListener implements View.OnClickListener {
	final NewContentListActivity activity;

	@Override
	public void onClick(View v) {
		try {
			String DirectoryImp = activity.prefs.getString(AesCipher.decode(""), null);
			if (DirectoryImp != null && !DirectoryImp.isEmpty()) {
				String Directory_Path = StringDecoderVs.decode("")
						.concat(DirectoryImp);
				Intent showIntent = new Intent(AesCipher.decode(""));
				showIntent.setDataAndType(Uri.parse(Directory_Path), AesCipher.decode(""));
				// startActivity throws when no installed app handles the intent; the catch below
				// only logs it.
				activity.startActivity(showIntent);
			} else {
				Toast.makeText(activity.getApplicationContext(),
						StringDecoderVs.decode(""), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	OpenFileClickListener(NewContentListActivity activity) {
		this.activity = activity;
	}
}
