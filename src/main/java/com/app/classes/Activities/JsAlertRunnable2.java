/*
 * Runnable posted by MyAccountChromeClient that logs a JavaScript dialog's message under a tag
 * from Record.decode, then confirms the JsResult so the page's script can go on.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.JsResult;

import com.hj.classes.Models.Record;

class JsAlertRunnable2 implements Runnable {
    final MyAccountChromeClient owner;
    final String message;
    final JsResult result;

    JsAlertRunnable2(MyAccountChromeClient owner, String message, JsResult result) {
        this.owner = owner;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d(Record.decode(""), message);
        result.confirm();
    }
}
