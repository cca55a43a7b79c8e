/*
 * Turns a period's sample queues into its track groups once preparation can finish. It then marks
 * the period prepared and notifies the source listener first and the callback second, so both see
 * the finished track arrays and duration.
 */
package app.ads;

/**
 * Finishes preparing the period once the seek map is known, startPreparation was called and every
 * queue has a format; until then it does nothing.
 */
public final class PrepareRunnable implements Runnable {
    public final ProgressiveMediaPeriod period;

    public PrepareRunnable(ProgressiveMediaPeriod period) {
        this.period = period;
    }

    @Override
    public void run() {
        ProgressiveMediaPeriod p = period;
        // A finished run sets seekable, so returning when it is already set makes any later run do
        // nothing.
        if (p.seekable || p.seekMap == null || !p.pendingPrepare) {
            return;
        }
        int count = p.sampleQueueArray.size();
        TrackGroup[] groups = new TrackGroup[count];
        p.trackDefaultSelected = new boolean[count];
        for (int i = 0; i < count; i++) {
            Format format = p.sampleQueueArray.valueAt(i).upstreamFormat;
            if (format == null) {
                return;
            }
            groups[i] = new TrackGroup(format);
            // String.valueOf turns a null MIME type into the text null, so such a track is not
            // selected by default.
            String mimeType = String.valueOf(format.sampleMimeType);
            p.trackDefaultSelected[i] = mimeType.startsWith("audio/") || mimeType.startsWith("video/");
        }
        p.trackGroups = new TrackGroupArray(groups);
        p.trackEnabled = new boolean[count];
        p.trackFormatNotified = new boolean[count];
        p.seenAllTracks = true;
        p.durationUs = p.seekMap.getDurationUs();
        p.seekable = true;
        p.prepared = true;
        p.listener.onSourceInfoRefreshed(p.durationUs, p.seekMap.isSeekable());
        p.callback.onPrepared(p);
    }
}
