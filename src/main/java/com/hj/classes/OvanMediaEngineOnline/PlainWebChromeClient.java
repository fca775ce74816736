/*
 * WebChromeClient that overrides no callbacks, so the WebView gets the default behaviour; it only
 * holds the activity reference.
 */
package com.hj.classes.OvanMediaEngineOnline;

import android.webkit.WebChromeClient;

/* package */ class PlainWebChromeClient extends WebChromeClient
{ final HLSVideoPlayer_OvenMediaRocket_Activity activity;
PlainWebChromeClient( HLSVideoPlayer_OvenMediaRocket_Activity activity )
{ this.activity = activity; }
}
