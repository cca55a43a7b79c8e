/*
 * Passes 1 to the base session class, turns JavaScript on in the WebView when it is off, then
 * keeps the WebView in a WebViewReference.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public final class WebViewBridge extends WebViewSessionBase {
    @SuppressLint({"SetJavaScriptEnabled"})
    public WebViewBridge(WebView webView) {
        super(1);
        if (!webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.webViewReference = new WebViewReference(webView);
    }
}
