/*
 * Told the duration and seekability once a period is prepared, as PrepareRunnable does.
 */
package app.ads;

public interface SourceInfoListener {
    void onSourceInfoRefreshed(long durationUs, boolean isSeekable);
}
