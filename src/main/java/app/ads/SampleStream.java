/*
 * The read side of one track's samples: readiness, pending errors, reading one item and skipping
 * ahead to a time.
 */
package app.ads;

/** The samples of one track. readData gives -5 for a format, -4 for a buffer, -3 for nothing. */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError() throws DrmSessionException;

    int readData(FormatHolder formatHolder, com.google.android.gms.internal.ads.c buffer, int readFlags);

    int skipData(long positionUs);
}
