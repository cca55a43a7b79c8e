/*
 * Positions passed to and returned by these methods are in microseconds; prepare takes the
 * callback that preparation and continue-loading requests go to, and selectTracks works over
 * parallel arrays of selections, flags and streams.
 */
package app.ads;

/** One period of media that loads and exposes its tracks. */
public interface MediaPeriod {
    void prepare(MediaPeriodCallback callback, long positionUs);

    void maybeThrowError();

    TrackGroupArray getTrackGroups();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, TrackSampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    void reevaluateBuffer(long positionUs);

    boolean continueLoading(long positionUs);

    long readDiscontinuity();

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    long seekToUs(long positionUs);
}
