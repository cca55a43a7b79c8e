/*
 * Told when a period is prepared or asks to continue loading.
 */
package app.ads;

public interface MediaPeriodCallback {
    void onPrepared(MediaPeriod period);

    void onContinueLoadingRequested(MediaPeriod period);
}
