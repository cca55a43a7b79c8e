/*
 * Asks the period's callback to continue loading that period, for posting to a handler.
 */
package app.ads;

public final class ContinueLoadingRunnable implements Runnable {
    public final ProgressiveMediaPeriod period;

    public ContinueLoadingRunnable(ProgressiveMediaPeriod period) {
        this.period = period;
    }

    @Override
    public void run() {
        period.callback.onContinueLoadingRequested(period);
    }
}
