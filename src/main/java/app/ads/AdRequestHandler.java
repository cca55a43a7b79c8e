/*
 * Creates an engine for a request and returns it as a future.
 */
package app.ads;

public interface AdRequestHandler {
    AdFuture createEngine(com.google.android.gms.internal.ads.h1 request);
}
