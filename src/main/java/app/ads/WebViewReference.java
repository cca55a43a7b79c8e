/*
 * A weak reference, so get returns null once the WebView has been garbage collected.
 */
package app.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Keeps the WebView without keeping it alive. */
public final class WebViewReference extends WeakReference<WebView> {
    public WebViewReference(WebView webView) {
        super(webView);
    }
}
