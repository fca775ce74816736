/*
 * Runnable tied to a ConsoleWebChromeClient that logs a JavaScript dialog's message under a tag
 * from RatingDao.decode, then confirms the JsResult so the page's script can go on.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.hj.classes.Models.RatingDao;

class JsConfirmRunnable implements Runnable {
    final ConsoleWebChromeClient owner;
    final String message;
    final JsResult result;

    JsConfirmRunnable(ConsoleWebChromeClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(RatingDao.decode(""), message);
        result.confirm();
    }
}
