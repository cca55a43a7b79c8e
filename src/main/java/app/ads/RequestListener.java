/*
 * Callback that receives a request object through onRequest.
 */
package app.ads;

public interface RequestListener {
    void onRequest(com.google.android.gms.internal.ads.h1 request);
}
