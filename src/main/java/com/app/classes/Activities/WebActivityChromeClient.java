/*
 * WebChromeClient for WebActivity that only keeps a reference to the activity, so every chrome
 * callback uses the platform defaults.
 */
package com.app.classes.Activities;

import android.webkit.WebChromeClient;

class WebActivityChromeClient extends WebChromeClient {

	final WebActivity activity;

	WebActivityChromeClient(final WebActivity activity) {
		this.activity = activity;
	}

}
