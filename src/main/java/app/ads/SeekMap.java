/*
 * Also reports the duration and whether seeking is possible at all, both of which PrepareRunnable
 * reads.
 */
package app.ads;

/** Maps times of the stream to byte positions. */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    long getPosition(long timeUs);
}
