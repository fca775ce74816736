// Stand-in for the unserved AdvancedWebView library: a WebView with JavaScript on that reports page events and downloads to a Listener.
package im.delight.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * The activity argument is ignored here, whereas the library keeps it to start file-upload
     * choosers and to receive their results.
     */
    public void setListener(Activity activity, Listener listener) {
        // The listener is not checked for null here, so page events then throw, whereas the
        // library tests its listener before each callback.
        setWebViewClient(new ListenerClient(listener));
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> listener.onDownloadRequested(
                url, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType), mimeType, contentLength,
                contentDisposition, userAgent));
    }

    private static class ListenerClient extends WebViewClient {
        final Listener listener;

        ListenerClient(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            listener.onPageStarted(url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            listener.onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            String scheme = url.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                listener.onExternalPageRequest(url.toString());
                return true;
            }
            return false;
        }
    }
}
