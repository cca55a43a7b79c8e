/*
 * Told when an intent has been opened.
 */
package app.ads;

public interface OverlayHost {
    void onIntentOpened();
}
