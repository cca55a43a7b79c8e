/*
 * A single-method callback that is handed ad events.
 */
package app.ads;

public interface AdListener {
    void onAdEvent(AdEvent event);
}
