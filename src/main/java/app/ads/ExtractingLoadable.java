/*
 * Runs on a loader thread: it opens the data source at the held position, lets the chosen
 * extractor read from it, and reopens at the new position whenever the extractor asks for a seek,
 * until the input ends or the load is canceled.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;

/**
 * Loads the stream from the holder's position through the extractor. After each part it closes
 * the condition variable and asks the period to continue loading; it goes on once that opens it.
 */
public final class ExtractingLoadable {
    public final ProgressiveMediaPeriod period;
    public final Uri uri;
    public final DataSource dataSource;
    public final ComponentHolder extractorHolder;
    public final ConditionVariable conditionVariable;
    public final PositionHolder positionHolder = new PositionHolder();
    /**
     * Total stream length in bytes, or -1 while unknown.
     */
    public long length = -1;
    public long seekTimeUs;
    public boolean pendingExtractorSeek;
    /**
     * Volatile because cancel sets it from outside the loading thread while load runs.
     */
    public volatile boolean loadCanceled;

    public ExtractingLoadable(ProgressiveMediaPeriod period, Uri uri, DataSource dataSource, ComponentHolder extractorHolder, ConditionVariable conditionVariable) {
        this.period = period;
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractorHolder = extractorHolder;
        this.conditionVariable = conditionVariable;
    }

    public void load() throws IOException, InterruptedException {
        // Starting at RESULT_SEEK makes the outer loop run at least once.
        int result = Extractor.RESULT_SEEK;
        while (result == Extractor.RESULT_SEEK && !loadCanceled) {
            result = Extractor.RESULT_CONTINUE;
            long position = positionHolder.position;
            long opened = dataSource.open(uri, position);
            if (opened != -1) {
                // Example: opened at position 1000 with 4000 bytes left gives a length of 5000.
                length = position + opened;
            }
            try {
                Extractor extractor = extractorHolder.selectExtractor(dataSource, uri, position);
                // A requested seek applies once, to the first pass after it was requested.
                if (pendingExtractorSeek) {
                    extractor.seek(position, seekTimeUs);
                    pendingExtractorSeek = false;
                }
                while (result == Extractor.RESULT_CONTINUE && !loadCanceled) {
                    conditionVariable.block();
                    result = extractor.read(dataSource, positionHolder);
                    conditionVariable.close();
                    // Posting runs the period's loading runnable on the handler's thread rather
                    // than on this loader thread.
                    period.loadHandler.post(period.loadingRunnable);
                }
            } finally {
                dataSource.close();
            }
        }
    }
}
