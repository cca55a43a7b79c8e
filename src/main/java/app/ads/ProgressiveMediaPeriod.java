/*
 * Loads one media URI through a set of extractors into per-track sample queues and exposes them as
 * a media period. Extractor output arrives through getTrackOutput, which makes one SampleQueue per
 * track id. selectTracks turns tracks on and off, seekToUs either advances inside the queued
 * samples or records a pending seek, and startLoading turns that pending seek into an
 * ExtractingLoadable run by a LoadTask. trackEnabled, trackGroups and sampleQueueArray share one
 * track position index, enabledTrackCount counts the true trackEnabled entries, and
 * pendingSeekPositionUs holds a sentinel whenever no seek is pending.
 */
package app.ads;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

public final class ProgressiveMediaPeriod implements MediaPeriod, ExtractorOutput {
    public final Uri uri;
    public final DataSource dataSource;
    public final com.google.android.gms.internal.ads.c1 loader;
    public final ComponentHolder extractorHolder;
    public final ConditionVariable conditionVariable;
    public MediaPeriodCallback callback;
    public TrackGroupArray trackGroups;
    public boolean[] trackEnabled;
    public boolean[] trackDefaultSelected;
    public boolean[] trackFormatNotified;
    /**
     * Keyed by extractor track id; SparseArray keeps keys sorted, so valueAt(i) walks ids in
     * ascending order, and the boolean arrays are indexed by that position.
     */
    public final SparseArray<SampleQueue> sampleQueueArray;
    public final int minLoadableRetryCount;
    public boolean pendingPrepare;
    public boolean prepared;
    public boolean seenAllTracks;
    public boolean loadingFinished;
    public final Handler eventHandler;
    public final MediaEventListener eventListener;
    public final SourceInfoListener listener;
    public int enabledTrackCount;
    public int bufferedSamplesAtLoadStart;
    /**
     * Stays -1 until updateDuration copies a loadable's length; startLoading reads it when
     * choosing the retry count.
     */
    public long contentLength;
    public long durationUs;
    public long lastSeekPositionUs;
    /**
     * Holds -9223372036854775807L when no seek waits; isPendingReset tests for that value and
     * startLoading consumes the seek.
     */
    public long pendingSeekPositionUs;
    /**
     * Set by every seekToUs and cleared by readDiscontinuity, so each seek is reported once.
     */
    public boolean pendingResetPosition;
    public boolean tracksSelected;
    public boolean seekable;
    public SeekMap seekMap;
    public final Runnable updateRunnable;
    public final Runnable loadingRunnable;
    /**
     * Created on the constructing thread, so runnables posted here run on that thread's looper.
     */
    public final Handler loadHandler;
    public final Allocator allocator;
    public final long otherFlags;

    @Override
    public final boolean continueLoading(long positionUs) {
        // Nothing to load once finished, or when seekable is set and every track is disabled.
        if (loadingFinished || (seekable && enabledTrackCount == 0)) {
            return false;
        }
        // open runs on every call that gets here; when loader.g reports false a load starts and
        // true is returned, otherwise the result of open is returned.
        boolean opened = conditionVariable.open();
        if (!loader.g()) {
            startLoading();
            return true;
        }
        return opened;
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, TrackSampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        Checks.checkState(seekable);
        // First pass releases streams whose selection was removed or may not be kept: the track
        // and its queue are disabled and the slot cleared, so the second pass can refill it.
        for (int i = 0; i < selections.length; i++) {
            if (streams[i] != null && (selections[i] == null || !mayRetainStreamFlags[i])) {
                int track = streams[i].trackIndex;
                Checks.checkState(trackEnabled[track]);
                enabledTrackCount--;
                trackEnabled[track] = false;
                sampleQueueArray.valueAt(track).disable();
                streams[i] = null;
            }
        }
        boolean seekRequired = false;
        for (int i = 0; i < selections.length; i++) {
            if (streams[i] == null && selections[i] != null) {
                TrackSelection selection = selections[i];
                selection.length();
                // Only the first format of a group may be selected, which matches
                // maybeNotifyDownstreamFormat reporting formats[0].
                Checks.checkState(selection.tracks[0] == 0);
                int track = trackGroups.indexOf(selection.group);
                // A track may back only one stream; enabling it twice fails this check.
                Checks.checkState(!trackEnabled[track]);
                enabledTrackCount++;
                trackEnabled[track] = true;
                streams[i] = new TrackSampleStream(this, track);
                streamResetFlags[i] = true;
                seekRequired = true;
            }
        }
        // On the first selection only, the queues of tracks left unselected are disabled.
        if (!tracksSelected) {
            int size = sampleQueueArray.size();
            for (int i = 0; i < size; i++) {
                if (!trackEnabled[i]) {
                    sampleQueueArray.valueAt(i).disable();
                }
            }
        }
        // With no enabled tracks, any running load is cancelled and no discontinuity stays
        // pending.
        if (enabledTrackCount == 0) {
            pendingResetPosition = false;
            if (loader.g()) {
                ((LoadTask) loader.h).cancel(false);
            }
        } else if (tracksSelected ? seekRequired : positionUs != 0) {
            // A seek happens after the first selection only when a new stream was created, and on
            // the first selection only for a nonzero start: a first call at 5000000 seeks, at 0 it
            // does not. seekToUs may turn the position into 0, which is what the caller gets back,
            // and every live stream, not just new ones, is flagged for reset.
            positionUs = seekToUs(positionUs);
            for (int i = 0; i < streams.length; i++) {
                if (streams[i] != null) {
                    streamResetFlags[i] = true;
                }
            }
        }
        tracksSelected = true;
        return positionUs;
    }

    /**
     * Fills contentLength from the loadable only while it is still -1; a known length is never
     * overwritten.
     */
    public final void updateDuration(ExtractingLoadable loadable) {
        if (contentLength == -1) {
            contentLength = loadable.length;
        }
    }

    public final void startLoading() {
        ExtractingLoadable loadable = new ExtractingLoadable(this, this.uri, this.dataSource, this.extractorHolder, this.conditionVariable);
        // When seekable is set a seek must be pending, and the load starts at the seek map's
        // position for that time.
        if (this.seekable) {
            Checks.checkState(isPendingReset());
            // With a known duration, a pending seek at or past it ends loading without starting a
            // load: duration 10000000 and seek 12000000 set loadingFinished and clear the seek.
            if (this.durationUs != -9223372036854775807L) {
                if (this.pendingSeekPositionUs >= this.durationUs) {
                    this.loadingFinished = true;
                    this.pendingSeekPositionUs = -9223372036854775807L;
                    return;
                }
            }
            loadable.positionHolder.position = this.seekMap.getPosition(this.pendingSeekPositionUs);
            loadable.seekTimeUs = this.pendingSeekPositionUs;
            loadable.pendingExtractorSeek = true;
            this.pendingSeekPositionUs = -9223372036854775807L;
        }
        // Snapshot of the samples queued so far, taken before the new load adds any.
        this.bufferedSamplesAtLoadStart = countBufferedSamples();
        int minRetryCount = this.minLoadableRetryCount;
        // -1 asks for a default of 3, raised to 6 when seekable is set, contentLength is still -1
        // and the seek map reports no duration; the same case with a seek map of known duration
        // gives 3.
        if (minRetryCount == -1) {
            minRetryCount = 3;
            if (this.seekable && this.contentLength == -1) {
                minRetryCount = 6;
                if (this.seekMap != null && this.seekMap.getDurationUs() != -9223372036854775807L) {
                    minRetryCount = 3;
                }
            }
        }
        // The load task is bound to the calling thread's looper, so startLoading must run on a
        // thread that has one.
        Looper myLooper = Looper.myLooper();
        Checks.checkState(myLooper != null);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        new LoadTask<>(this.loader, myLooper, loadable, this, minRetryCount, elapsedRealtime).start(0L);
    }

    /**
     * Sums each queue's firstIndex + length; queues at 10 + 5 and 0 + 3 give 18.
     */
    public final int countBufferedSamples() {
        int size = this.sampleQueueArray.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            SampleQueue queue = this.sampleQueueArray.valueAt(i);
            count += queue.firstIndex + queue.length;
        }
        return count;
    }

    public final SampleQueue getTrackOutput(int id, int type) {
        SampleQueue sampleQueue = this.sampleQueueArray.get(id);
        // Queues are created lazily, one per id; a repeated id returns the existing queue, and
        // each new queue has this period as its listener.
        if (sampleQueue == null) {
            sampleQueue = new SampleQueue(this.allocator);
            sampleQueue.listener = this;
            this.sampleQueueArray.put(id, sampleQueue);
        }
        return sampleQueue;
    }

    @Override
    public final void maybeThrowError() {
        this.loader.h(Integer.MIN_VALUE);
    }

    @Override
    public final long getNextLoadPositionUs() {
        // Gives Long.MIN_VALUE with no enabled tracks, the same value getBufferedPositionUs
        // returns once loading has finished.
        if (this.enabledTrackCount == 0) {
            return Long.MIN_VALUE;
        }
        return getBufferedPositionUs();
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.trackGroups;
    }

    public final void setSeekMap(SeekMap map) {
        this.seekMap = map;
        // The update runnable runs later on loadHandler's thread, not inside this call.
        this.loadHandler.post(this.updateRunnable);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
    }

    @Override
    public final long getBufferedPositionUs() {
        if (this.loadingFinished) {
            return Long.MIN_VALUE;
        }
        if (isPendingReset()) {
            return this.pendingSeekPositionUs;
        }
        long largestQueuedTimestampUs;
        // Once seenAllTracks is set, the buffer ends at the earliest of the default-selected
        // tracks' largest timestamps: queues at 4000000 and 3500000 give 3500000. With no
        // default-selected track the result stays Long.MAX_VALUE.
        if (this.seenAllTracks) {
            int size = this.sampleQueueArray.size();
            largestQueuedTimestampUs = Long.MAX_VALUE;
            for (int i = 0; i < size; i++) {
                if (this.trackDefaultSelected[i]) {
                    largestQueuedTimestampUs = Math.min(largestQueuedTimestampUs, this.sampleQueueArray.valueAt(i).getLargestTimestampUs());
                }
            }
        } else {
            largestQueuedTimestampUs = getLargestQueuedTimestampUs();
        }
        // Long.MIN_VALUE here means no queue holds a sample yet, and the last seek position is
        // reported instead.
        return largestQueuedTimestampUs == Long.MIN_VALUE ? this.lastSeekPositionUs : largestQueuedTimestampUs;
    }

    @Override
    public final long readDiscontinuity() {
        // Reports the seek position once per seek; later calls return the sentinel until the next
        // seekToUs.
        if (this.pendingResetPosition) {
            this.pendingResetPosition = false;
            return this.lastSeekPositionUs;
        }
        return -9223372036854775807L;
    }

    @Override
    public final long seekToUs(long positionUs) {
        // A seek map that cannot seek forces every seek back to 0.
        if (!this.seekMap.isSeekable()) {
            positionUs = 0;
        }
        this.lastSeekPositionUs = positionUs;
        int size = this.sampleQueueArray.size();
        // Seeking inside the buffer is tried only when no seek is already pending.
        boolean seekInsideBuffer = !isPendingReset();
        int i = 0;
        // Each enabled queue is advanced in turn; the first one that cannot reach positionUs
        // switches to the reset path, which records the pending seek and either cancels the
        // running load or resets every queue, passing each track's enabled flag.
        while (true) {
            if (!seekInsideBuffer) {
                this.pendingSeekPositionUs = positionUs;
                this.loadingFinished = false;
                if (this.loader.g()) {
                    ((LoadTask) this.loader.h).cancel(false);
                } else {
                    for (int j = 0; j < size; j++) {
                        this.sampleQueueArray.valueAt(j).reset(this.trackEnabled[j]);
                    }
                }
                break;
            }
            if (i >= size) {
                break;
            }
            if (this.trackEnabled[i]) {
                seekInsideBuffer = this.sampleQueueArray.valueAt(i).advanceTo(positionUs, false);
            }
            i++;
        }
        // Set on both paths, so readDiscontinuity reports this position next.
        this.pendingResetPosition = true;
        return positionUs;
    }

    public ProgressiveMediaPeriod(Uri uri, DataSource dataSource, Extractor[] extractors, int minLoadableRetryCount, Handler handler, MediaEventListener eventListener, SourceInfoListener listener, Allocator allocator, int flags) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.eventHandler = handler;
        this.eventListener = eventListener;
        this.listener = listener;
        this.allocator = allocator;
        this.otherFlags = flags;
        this.loader = new com.google.android.gms.internal.ads.c1(3);
        this.extractorHolder = new ComponentHolder(extractors, this);
        this.conditionVariable = new ConditionVariable();
        this.updateRunnable = new PrepareRunnable(this);
        this.loadingRunnable = new ContinueLoadingRunnable(this);
        // Handler() binds to the constructing thread's looper, so that thread must have one.
        this.loadHandler = new Handler();
        // Starts with no pending seek and with the content length unknown.
        this.pendingSeekPositionUs = -9223372036854775807L;
        this.sampleQueueArray = new SparseArray<>();
        this.contentLength = -1;
    }

    public final void onLoadCompleted(ExtractingLoadable loadable, boolean released) {
        updateDuration(loadable);
        // A released load, or one with no enabled tracks, only updates the length; otherwise the
        // queues are reset and the callback is asked for more loading.
        if (!released && this.enabledTrackCount > 0) {
            int size = this.sampleQueueArray.size();
            for (int i = 0; i < size; i++) {
                this.sampleQueueArray.valueAt(i).reset(this.trackEnabled[i]);
            }
            this.callback.onContinueLoadingRequested(this);
        }
    }

    /**
     * Maximum over all queues, or Long.MIN_VALUE when there are none.
     */
    public final long getLargestQueuedTimestampUs() {
        int size = this.sampleQueueArray.size();
        long largestQueuedTimestampUs = Long.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, this.sampleQueueArray.valueAt(i).getLargestTimestampUs());
        }
        return largestQueuedTimestampUs;
    }

    public final boolean isPendingReset() {
        return this.pendingSeekPositionUs != -9223372036854775807L;
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        // The condition is opened before the first load starts.
        this.conditionVariable.open();
        startLoading();
    }

    /** Reports a track's format to the event listener the first time the track is read. */
    public final void maybeNotifyDownstreamFormat(int track) {
        // The flag makes later reads of the same track skip the report, and the listener call runs
        // on eventHandler's thread.
        if (!this.trackFormatNotified[track]) {
            this.trackFormatNotified[track] = true;
            Format format = this.trackGroups.groups[track].formats[0];
            this.eventHandler.post(() -> this.eventListener.onDownstreamFormatChanged(track, format));
        }
    }

    /** When a read or skip finds nothing and no load runs, asks to continue loading. */
    public final void maybeContinueLoading(int track) {
        if (!this.loader.g()) {
            this.callback.onContinueLoadingRequested(this);
        }
    }

    public final void startPreparation() {
        // Marks preparation pending and runs updateRunnable later, the same runnable that
        // setSeekMap posts.
        this.pendingPrepare = true;
        this.loadHandler.post(this.updateRunnable);
    }
}
