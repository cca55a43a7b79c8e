/*
 * Base for sessions that hold their WebView through a weak reference.
 */
package app.ads;

public abstract class WebViewSessionBase {
    public WebViewReference webViewReference;

    public WebViewSessionBase(int sessionType) {
    }
}
