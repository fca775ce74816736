/*
 * Handles a JavaScript alert by logging its message and confirming it at once, so no dialog
 * appears.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.support.EmulatorHintStrings;

class JsAlertRunnable implements Runnable {
    final MainWebChromeClient outer;
    final String message;
    final JsResult result;
    JsAlertRunnable(MainWebChromeClient mainWebChromeClient, String message, JsResult result) {
        this.outer = mainWebChromeClient;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(EmulatorHintStrings.decode(""), message);

        // Confirming releases the page's waiting alert() call; without it the script would stay
        // blocked.
        result.confirm();
    }
}
