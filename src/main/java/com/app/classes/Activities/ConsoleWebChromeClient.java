/*
 * Sends a WebView's JavaScript console output to the Android log and turns page alerts into work
 * run on the UI thread of the CommunityPageActivity given at construction.
 */
package com.app.classes.Activities;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.PrefKeys;
import com.hj.classes.storage.AesCipher;

class ConsoleWebChromeClient extends WebChromeClient {
    final CommunityPageActivity host;

    @Override
    public boolean onConsoleMessage(ConsoleMessage cmsg) {
        // Builds one log line from the message text, its line number and its source id, joined by
        // decoded separators.
        Log.d(PrefKeys.decode(""), new StringBuilder()
                .append(cmsg.message()).append(AesCipher.decode("")).append(cmsg.lineNumber())
                .append(PrefKeys.decode("")).append(cmsg.sourceId()).toString());
        return super.onConsoleMessage(cmsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        host.runOnUiThread(new JsConfirmRunnable(this, message, result));
        // Returning true tells the WebView the alert is handled here, so it shows no default
        // dialog; the JsResult is handed to JsConfirmRunnable, which has to complete it.
        return true;
    }

    ConsoleWebChromeClient(CommunityPageActivity activity) {
        host = activity;
    }

}
