/*
 * Stores one track's samples in parallel arrays indexed from the first queued sample, with their
 * bytes in a SampleDataQueue. Each sample records its time, flags, size, byte offset, crypto data
 * and the upstream format current when it was queued. A writer calls format before the metadata of
 * samples in that format, and calls sampleData with a sample's bytes before its sampleMetadata,
 * because the offset is derived from the bytes already appended. Reading moves readPosition
 * forward, advanceTo seeks to a keyframe, and reset drops everything. Writes, isReady, reset and
 * advanceTo all synchronize on the queue.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The samples of one track. The extractor writes formats, sample bytes and sample metadata on the
 * loading thread; TrackSampleStream reads them under the queue's lock. A disabled queue drops what
 * is written to it.
 */
public final class SampleQueue {
    public ProgressiveMediaPeriod listener;
    public boolean enabled = true;
    public Format upstreamFormat;
    public Format downstreamFormat;
    public DrmSession drmSession;
    public SampleDataQueue dataQueue = new SampleDataQueue();
    public final SampleExtrasHolder extrasHolder = new SampleExtrasHolder();
    public final ArrayList<SharedSampleMetadata> sharedMetadata = new ArrayList<>();
    public int firstIndex;
    public int length;
    /**
     * Index of the next sample to read; hasNextSample compares it with length.
     */
    public int readPosition;
    /**
     * Entry i of each of these five arrays describes the same sample, and all of them start at 32
     * entries.
     */
    public long[] timesUs = new long[32];
    public int[] flags = new int[32];
    public int[] sizes = new int[32];
    public long[] offsets = new long[32];
    public byte[][] cryptoDatas = new byte[32][];
    /**
     * Long.MIN_VALUE means no sample yet, and reset puts it back.
     */
    public long largestTimeUs = Long.MIN_VALUE;
    public long startTimeUs = Long.MIN_VALUE;
    public boolean lastSampleQueued;

    public SampleQueue(Allocator allocator) {
    }

    public synchronized void format(Format format) {
        // The comparison is by reference, so an equal but distinct Format still counts as a change
        // and causes a post.
        if (format != upstreamFormat) {
            upstreamFormat = format;
            if (listener != null) {
                // The period learns of the change when its loadHandler runs updateRunnable, not
                // through a direct call here.
                listener.loadHandler.post(listener.updateRunnable);
            }
        }
    }

    public synchronized void sampleData(byte[] data, int offset, int size) {
        if (enabled) {
            dataQueue.append(data, offset, size);
        }
    }

    /** The sample is the last size bytes given to sampleData; flag 1 marks a keyframe, 4 the end. */
    public synchronized void sampleMetadata(long timeUs, int sampleFlags, int size, byte[] cryptoData) {
        if (!enabled) {
            return;
        }
        // All five arrays double together when full, for example from 32 to 64, which keeps their
        // indices aligned.
        if (length == timesUs.length) {
            int capacity = length * 2;
            timesUs = Arrays.copyOf(timesUs, capacity);
            flags = Arrays.copyOf(flags, capacity);
            sizes = Arrays.copyOf(sizes, capacity);
            offsets = Arrays.copyOf(offsets, capacity);
            cryptoDatas = Arrays.copyOf(cryptoDatas, capacity);
        }
        timesUs[length] = timeUs;
        flags[length] = sampleFlags;
        sizes[length] = size;
        // The offset assumes the sample's bytes were the last ones appended. With 300 bytes queued
        // and a size of 100, the sample starts at 200.
        offsets[length] = dataQueue.readNode.length - size;
        cryptoDatas[length] = cryptoData;
        // isReady later compares the format saved here with downstreamFormat to see whether a
        // format change is still to be reported.
        sharedMetadata.add(new SharedSampleMetadata(upstreamFormat));
        largestTimeUs = Math.max(largestTimeUs, timeUs);
        // Only the newest sample counts, so a later sample without flag 4 clears this again.
        lastSampleQueued = (sampleFlags & 4) != 0;
        length++;
    }

    public int relativeIndex(int offset) {
        return offset;
    }

    public boolean hasNextSample() {
        return readPosition < length;
    }

    /**
     * Of the count samples from relativeStart, the offset of the last one at or before timeUs (a
     * keyframe if asked), or -1.
     */
    public int findSampleBefore(int relativeStart, int count, long timeUs, boolean keyframe) {
        int found = -1;
        // The loop stops at the first sample later than timeUs, so it relies on times being queued
        // in ascending order. Example: times 0, 100 and 200 with keyframes at 0 and 200, and
        // timeUs 150, give 0 when asking for a keyframe and 1 otherwise.
        for (int i = 0; i < count && timesUs[relativeStart + i] <= timeUs; i++) {
            if (!keyframe || (flags[relativeStart + i] & 1) != 0) {
                found = i;
            }
        }
        return found;
    }

    public boolean mayReadSample(int index) {
        return drmSession == null || drmSession.error == null;
    }

    public void onFormatResult(Format format, FormatHolder formatHolder) {
        formatHolder.format = format;
        downstreamFormat = format;
    }

    public synchronized boolean isReady(boolean loadingFinished) {
        if (!hasNextSample()) {
            // With nothing to read, the queue is ready if loading ended, the end sample is queued,
            // or a new format is still to be reported.
            return loadingFinished || lastSampleQueued || (upstreamFormat != null && upstreamFormat != downstreamFormat);
        }
        // A sample whose format is not yet reported counts as ready at once. Any other sample is
        // ready unless the DRM session holds an error.
        return sharedMetadata.get(firstIndex + readPosition).format != downstreamFormat || mayReadSample(relativeIndex(readPosition));
    }

    public void disable() {
        reset(false);
    }

    /** Drops every sample; the queue then takes new ones only if enable. */
    public synchronized void reset(boolean enable) {
        // upstreamFormat, downstreamFormat and firstIndex are kept. The new SampleDataQueue drops
        // the queued bytes.
        enabled = enable;
        length = 0;
        readPosition = 0;
        sharedMetadata.clear();
        dataQueue = new SampleDataQueue();
        largestTimeUs = Long.MIN_VALUE;
        startTimeUs = Long.MIN_VALUE;
        lastSampleQueued = false;
    }

    /**
     * Moves reading to the last keyframe at or before timeUs. Fails, leaving the queue as it was,
     * when no sample qualifies or timeUs lies past the queued samples and that is not allowed.
     */
    public synchronized boolean advanceTo(long timeUs, boolean allowTimeBeyondBuffer) {
        // A time before the first keyframe gives -1, so the call fails and readPosition keeps its
        // value.
        int index = findSampleBefore(0, length, timeUs, true);
        if (index == -1 || (timeUs > largestTimeUs && !allowTimeBeyondBuffer)) {
            return false;
        }
        readPosition = index;
        startTimeUs = timeUs;
        return true;
    }

    public synchronized long getLargestTimestampUs() {
        return largestTimeUs;
    }
}
