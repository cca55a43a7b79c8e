/*
 * Exposes one track of a ProgressiveMediaPeriod as a SampleStream by reading that track's
 * SampleQueue, found at trackIndex in the period's sampleQueueArray. Reads and skips return a
 * neutral result while the period has a reset pending. Otherwise they first notify the period of
 * the downstream format, then move the queue's readPosition while holding the queue's lock. When
 * nothing was read or skipped, the period is asked to continue loading the track. Errors come from
 * the queue's DRM session when it has one, and from the period otherwise.
 */
package app.ads;

/**
 * A {@link SampleStream} which exposes a single track.
 *
 */
public final class TrackSampleStream implements SampleStream {

    public final ProgressiveMediaPeriod period;
    public final int trackIndex;

    public TrackSampleStream(ProgressiveMediaPeriod period, int trackIndex) {
        this.period = period;
        this.trackIndex = trackIndex;
    }

    @Override
    public final boolean isReady() {
        // Ready only when no reset is pending and the queue reports itself ready, given whether
        // the period has finished loading.
        return !period.isPendingReset() && period.sampleQueueArray.valueAt(this.trackIndex).isReady(period.loadingFinished);
    }

    @Override
    public final int skipData(long positionUs) {
        int track = this.trackIndex;
        // When a reset is pending nothing is skipped and 0 is returned.
        if (!period.isPendingReset()) {
            period.maybeNotifyDownstreamFormat(track);
            SampleQueue queue = period.sampleQueueArray.valueAt(track);
            boolean loadingFinished = period.loadingFinished;
            int skipCount;
            synchronized (queue) {
                int index = queue.relativeIndex(queue.readPosition);
                // Nothing is skipped when no unread sample remains or when positionUs is earlier
                // than the next unread sample's time.
                if (!queue.hasNextSample() || positionUs < queue.timesUs[index]) {
                    skipCount = 0;
                } else {
                    // Past the largest queued time with loading finished, every unread sample is
                    // skipped; a length of 10 and a readPosition of 4 skip 6.
                    if (positionUs > queue.largestTimeUs && loadingFinished) {
                        skipCount = queue.length - queue.readPosition;
                    } else {
                        // Otherwise the count comes from searching the unread samples up to
                        // positionUs; a result of -1 is turned into 0.
                        skipCount = queue.findSampleBefore(index, queue.length - queue.readPosition, positionUs, true);
                        if (skipCount == -1) {
                            skipCount = 0;
                        }
                    }
                }
            }
            synchronized (queue) {
                com.google.android.gms.internal.ads.e.a(skipCount >= 0 && queue.readPosition + skipCount <= queue.length);
                // Moving readPosition forward is the whole skip; the count has just been checked
                // to keep the position within length.
                queue.readPosition += skipCount;
            }
            // When nothing was skipped, the period may continue loading before this returns.
            if (skipCount == 0) {
                period.maybeContinueLoading(track);
            }
            return skipCount;
        }
        return 0;
    }

    @Override
    public final int readData(FormatHolder formatHolder, com.google.android.gms.internal.ads.c buffer, int readFlags) {
        int result;
        int track = this.trackIndex;
        if (!period.isPendingReset()) {
            period.maybeNotifyDownstreamFormat(track);
            SampleQueue queue = period.sampleQueueArray.valueAt(track);
            boolean loadingFinished = period.loadingFinished;
            // The value 2 in readFlags forces a format result even when the format has not
            // changed.
            boolean formatRequired = (readFlags & 2) != 0;
            SampleExtrasHolder extras = queue.extrasHolder;
            synchronized (queue) {
                buffer.j = false;
                if (queue.hasNextSample()) {
                    // The format of the next unread sample is read from the shared metadata at the
                    // absolute index firstIndex + readPosition.
                    Format format = ((SharedSampleMetadata) queue.sharedMetadata.get(queue.firstIndex + queue.readPosition)).format;
                    // A changed or forced format is reported with -5 before any sample data, so
                    // the caller sees the new format first.
                    if (formatRequired || format != queue.downstreamFormat) {
                        queue.onFormatResult(format, formatHolder);
                        result = -5;
                    } else {
                        int index = queue.relativeIndex(queue.readPosition);
                        // A sample that may not be read yet returns -3 and leaves the read
                        // position where it is.
                        if (queue.mayReadSample(index)) {
                            buffer.g = queue.flags[index];
                            // A sample timed before startTimeUs gets the high bit added to the
                            // flags copied into the buffer.
                            if ((buffer.k = queue.timesUs[index]) < queue.startTimeUs) {
                                buffer.g |= 0x80000000;
                            }
                            // Size, offset and crypto data go into the extras holder so the data
                            // read below can locate the sample's bytes.
                            extras.size = queue.sizes[index];
                            extras.offset = queue.offsets[index];
                            extras.cryptoData = queue.cryptoDatas[index];
                            result = -4;
                        } else {
                            buffer.j = true;
                            result = -3;
                        }
                    }
                } else {
                    // With no unread sample, a finished load or a queued last sample gives -4 with
                    // the value 4 written into the buffer and no data.
                    if (loadingFinished || queue.lastSampleQueued) {
                        buffer.g = 4;
                        result = -4;
                    } else {
                        Format upstreamFormat = queue.upstreamFormat;
                        // Otherwise a pending upstream format is reported with -5 when it differs
                        // from the downstream format or is forced; if not, nothing is available.
                        if (upstreamFormat != null && (formatRequired || upstreamFormat != queue.downstreamFormat)) {
                            queue.onFormatResult(upstreamFormat, formatHolder);
                            result = -5;
                        } else {
                            result = -3;
                        }
                    }
                }
            }
            if (result == -4) {
                // Sample bytes are handled only when buffer.c() returns false.
                if (!buffer.c()) {
                    // The value 1 in readFlags peeks: data is copied from readNode, but neither
                    // readNode nor readPosition moves.
                    boolean peek = (readFlags & 1) != 0;
                    // With the value 4 in readFlags, no bytes are copied, but a read that is not a
                    // peek still moves readPosition past the sample.
                    if ((readFlags & 4) == 0) {
                        if (peek) {
                            SampleDataQueue dataQueue = queue.dataQueue;
                            SampleDataQueue.readSampleData(dataQueue.readNode, buffer, queue.extrasHolder, dataQueue.scratch);
                        } else {
                            SampleDataQueue dataQueue = queue.dataQueue;
                            dataQueue.readNode = SampleDataQueue.readSampleData(dataQueue.readNode, buffer, queue.extrasHolder, dataQueue.scratch);
                            queue.readPosition++;
                        }
                    } else if (!peek) {
                        queue.readPosition++;
                    }
                }
            }
            // A -3 result means nothing was read, so the period may load more for this track
            // before returning.
            if (result == -3) {
                period.maybeContinueLoading(track);
            }
            return result;
        }
        // When a reset is pending, nothing is read and -3 is returned.
        return -3;
    }

    @Override
    public final void maybeThrowError() throws DrmSessionException {
        DrmSession session = period.sampleQueueArray.valueAt(this.trackIndex).drmSession;
        // Without a DRM session, or with one that has no error, the check goes to the period;
        // otherwise the session's error is thrown.
        if (session == null || session.error == null) {
            period.maybeThrowError();
            return;
        }
        throw ((DrmSessionException) session.error);
    }
}
