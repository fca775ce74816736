/*
 * Runnable that checks the status code last stored by HttpRequestHelper. On HTTP 200 it loads the
 * fragment's pending URL and saves the fragment's token to preferences. Otherwise it closes a
 * showing progress dialog and shows an error message.
 */
package com.hj.classes.callbacks;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.ZoomRio.ui.UiStrings2;

class StatusCheckRunnable5  implements Runnable {
    final ContentFragment screen;

    StatusCheckRunnable5(ContentFragment screen) {
        this.screen = screen;
    }

    public void run() {
        if (HttpRequestHelper.lastGetStatusCode == 200) {
            this.screen.loadContent(screen.pendingUrl);

            screen.prefsEditor.putString(RioLiveSettings.get(""), screen.token);
            screen.prefsEditor.apply();
        } else {
            if (screen.progressDialog.isShowing()) {
                screen.progressDialog.dismiss();
            }
            screen.showMessage(UiStrings2.get(""));
        }

    }
}
