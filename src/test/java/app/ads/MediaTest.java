/*
 * Tests ProgressiveMediaPeriod end to end against an in-memory source and a tiny extractor. The
 * source serves STREAM, and the extractor turns its byte pairs into one-byte samples and doubles
 * as the seek map; the callback and listeners record into events. Loading runs on the loader's
 * thread while the listeners get a main-looper handler, so tests wait with until, which both polls
 * and advances that looper. Fields such as autoContinue and failing steer the fakes per test and
 * must be set before prepare.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * One shared format instance, so a test can check by identity that the track group holds
     * exactly what the extractor declared.
     */
    static final Format VIDEO = new Format("video/test");

    /** A stream of 'T' and then five keyframe samples of one byte, 10 ms apart. */
    static final byte[] STREAM = {'T', 1, 10, 1, 11, 1, 12, 1, 13, 1, 14};

    /**
     * Records format, source-info and prepared callbacks in the order they arrive.
     */
    final List<String> events = new ArrayList<>();
    /**
     * When true, the callback and prepareAndSelect keep loading going without the test stepping
     * it. One test sets it false so it can read before any sample is loaded.
     */
    boolean autoContinue = true;
    boolean failing;
    /**
     * Counts every open of the source, including those that throw, so retries can be counted.
     */
    int opens;
    String loadThread;

    /**
     * Serves STREAM from memory. open only moves the read position and returns the bytes left (for
     * example 11 at position 0), or throws while failing is set.
     */
    final DataSource source = new DataSource() {
        int position;

        @Override
        public long open(Uri uri, long position) throws IOException {
            opens++;
            if (failing) {
                throw new IOException("unreadable");
            }
            this.position = (int) position;
            return STREAM.length - position;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) {
            int count = Math.min(length, STREAM.length - position);
            System.arraycopy(STREAM, position, buffer, offset, count);
            position += count;
            return count == 0 ? -1 : count;
        }

        @Override
        public void close() {
        }
    };

    /**
     * Acts as its own seek map, where position is the byte offset into STREAM: 0 before the 'T',
     * then 1, 3, 5, 7 and 9 for the five samples, and 11 at the end.
     */
    final class TestExtractor implements Extractor, SeekMap {
        ExtractorOutput output;
        long position;

        @Override
        public boolean sniff(DataSource input) throws IOException {
            byte[] head = new byte[1];
            return input.read(head, 0, 1) == 1 && head[0] == 'T';
        }

        @Override
        public void init(ExtractorOutput output) {
            this.output = output;
        }

        @Override
        public int read(DataSource input, PositionHolder seekPosition) throws IOException {
            loadThread = Thread.currentThread().getName();
            byte[] bytes = new byte[2];
            SampleQueue queue = output.getTrackOutput(0, 2);
            // The first call consumes the 'T', declares the single track's format, hands over the
            // seek map and lets preparation finish, all before any sample is read.
            if (position == 0) {
                input.read(bytes, 0, 1);
                position = 1;
                queue.format(VIDEO);
                output.setSeekMap(this);
                output.startPreparation();
                return RESULT_CONTINUE;
            }
            // At offset 11 nothing is left, so fewer than two bytes come back and loading ends.
            if (input.read(bytes, 0, 2) != 2) {
                return RESULT_END_OF_INPUT;
            }
            // Each pair is a flag byte and a data byte: only the data byte goes into the queue,
            // and the flag byte becomes the sample flags. The time is (position - 1) / 2 * 10 000,
            // so offset 5 gives 20 000 us.
            queue.sampleData(bytes, 1, 1);
            queue.sampleMetadata((position - 1) / 2 * 10_000, bytes[0], 1, null);
            position += 2;
            return RESULT_CONTINUE;
        }

        @Override
        public void seek(long position, long timeUs) {
            this.position = position;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public long getDurationUs() {
            return 50_000;
        }

        @Override
        public long getPosition(long timeUs) {
            // Maps a time to the pair of the sample at or before it, rounding down to 10 ms. For
            // example, 25 000 gives 1 + 2 * 2 = 5, the sample at 20 000, and 45 000 gives 9, the
            // sample at 40 000.
            return 1 + timeUs / 10_000 * 2;
        }
    }

    /**
     * Asks the period to keep loading each time it requests it, unless autoContinue is off, so a
     * whole stream loads from one start.
     */
    final MediaPeriodCallback callback = new MediaPeriodCallback() {
        @Override
        public void onPrepared(MediaPeriod period) {
            events.add("prepared");
        }

        @Override
        public void onContinueLoadingRequested(MediaPeriod period) {
            if (autoContinue) {
                period.continueLoading(0);
            }
        }
    };

    /**
     * The two listeners write into events through the given main-looper handler, which until
     * advances.
     */
    final ProgressiveMediaPeriod period = new ProgressiveMediaPeriod(Uri.parse("test://stream"), source, new Extractor[] {new TestExtractor()}, -1,
            new Handler(Looper.getMainLooper()), (track, format) -> events.add("format " + track + " " + format.sampleMimeType),
            (durationUs, seekable) -> events.add("source " + durationUs + " " + seekable), new Allocator() { }, 0);

    /**
     * Polls for up to 10 s. Each round sleeps 2 ms and then advances the main looper by 100 ms so
     * posted callbacks can run; it fails with "timed out" when time runs out.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Prepares and waits until the seek map has made the period seekable, then selects format 0 of
     * the only group; selectTracks fills streams[0] with the new stream.
     */
    TrackSampleStream prepareAndSelect() throws InterruptedException {
        period.prepare(callback, 0);
        until(() -> period.seekable);
        TrackSampleStream[] streams = new TrackSampleStream[1];
        period.selectTracks(new TrackSelection[] {new TrackSelection(period.getTrackGroups().groups[0], 0)}, new boolean[1], streams, new boolean[1], 0);
        if (autoContinue) {
            period.continueLoading(0);
        }
        return streams[0];
    }

    /** Reads the next result: "-5 format", "-4 time flags data", "-4 end" or "-3". */
    static String read(TrackSampleStream stream) {
        FormatHolder holder = new FormatHolder();
        c buffer = new c();
        int result = stream.readData(holder, buffer, 0);
        if (result == -5) {
            return "-5 " + holder.format.sampleMimeType;
        }
        if (result == -4) {
            // k is the sample time, g the flags, and the first byte of f the data byte of the
            // STREAM pair.
            return buffer.c() ? "-4 end" : "-4 " + buffer.k + " " + buffer.g + " " + buffer.f.get(0);
        }
        return String.valueOf(result);
    }

    @Test
    public void preparesOnTheLoaderThreadWithOneGroupPerTrack() throws InterruptedException {
        period.prepare(callback, 0);
        until(() -> events.contains("prepared"));
        // The source info, 50 000 us and seekable, arrives before prepared.
        assertEquals(Arrays.asList("source 50000 true", "prepared"), events);
        assertEquals(1, period.getTrackGroups().groups.length);
        assertSame(VIDEO, period.getTrackGroups().groups[0].formats[0]);
        // Loader is the name of the loader's thread, so the extractor ran off the test thread.
        assertEquals("Loader", loadThread);
    }

    @Test
    public void selectEnablesAndDeselectDisablesTracks() throws InterruptedException {
        TrackSampleStream stream = prepareAndSelect();
        assertNotNull(stream);
        assertTrue(period.trackEnabled[0]);
        TrackSampleStream[] streams = {stream};
        // A null selection for a track that has a stream clears the stream and disables both the
        // track and its queue. With nothing enabled, continueLoading then returns false.
        period.selectTracks(new TrackSelection[1], new boolean[1], streams, new boolean[1], 0);
        assertNull(streams[0]);
        assertFalse(period.trackEnabled[0]);
        assertFalse(period.sampleQueueArray.valueAt(0).enabled);
        assertFalse(period.continueLoading(0));
    }

    @Test
    public void readsFormatThenSamplesThenEndOfStream() throws Exception {
        // Loading stops after preparation here, so the first read yields the format and the next
        // finds nothing buffered (-3).
        autoContinue = false;
        TrackSampleStream stream = prepareAndSelect();
        assertEquals("-5 video/test", read(stream));
        assertEquals("-3", read(stream));
        assertFalse(stream.isReady());
        assertEquals(0, stream.skipData(0));
        // Each continueLoading call steps the load on; the loop ends once it returns false and
        // everything is loaded.
        until(() -> !period.continueLoading(0) && period.loadingFinished);
        assertTrue(stream.isReady());
        assertEquals("-4 0 1 10", read(stream));
        // After the sample at 0 is read, skipping to 25 000 passes only the sample at 10 000 and
        // stops at 20 000, the last one not after the target. Skipping to 60 000 later passes only
        // 40 000, leaving the end of stream.
        assertEquals(1, stream.skipData(25_000));
        assertEquals("-4 20000 1 12", read(stream));
        assertEquals("-4 30000 1 13", read(stream));
        assertEquals(1, stream.skipData(60_000));
        assertEquals("-4 end", read(stream));
        assertTrue(events.contains("format 0 video/test"));

        // With a session but no error, maybeThrowError returns; once the session has an error,
        // that same exception is thrown.
        DrmSession session = new DrmSession();
        period.sampleQueueArray.valueAt(0).drmSession = session;
        stream.maybeThrowError();
        session.error = new DrmSessionException(null);
        try {
            stream.maybeThrowError();
            fail();
        } catch (DrmSessionException e) {
            assertSame(session.error, e);
        }
    }

    @Test
    public void seeksInsideTheBufferOrByReset() throws InterruptedException {
        TrackSampleStream stream = prepareAndSelect();
        until(() -> period.loadingFinished);
        assertEquals(Long.MIN_VALUE, period.getBufferedPositionUs());

        // 20 000 lies inside the buffer, so the seek keeps all five samples and reports one
        // discontinuity. That discontinuity is read once; the second call gives
        // -9223372036854775807.
        assertEquals(20_000, period.seekToUs(20_000));
        assertEquals(20_000, period.readDiscontinuity());
        assertEquals(-9223372036854775807L, period.readDiscontinuity());
        assertEquals(5, period.sampleQueueArray.valueAt(0).length);
        // The first read after the seek is not checked; the next gives the sample at 20 000.
        read(stream);
        assertEquals("-4 20000 1 12", read(stream));

        // At 45 000 the queue is emptied and a reset is pending from 45 000. The reload starts at
        // getPosition(45 000) = 9 and yields only the sample at 40 000.
        period.seekToUs(45_000);
        assertTrue(period.isPendingReset());
        assertEquals(0, period.sampleQueueArray.valueAt(0).length);
        assertEquals(45_000, period.getBufferedPositionUs());
        assertEquals(45_000, period.getNextLoadPositionUs());
        assertTrue(period.continueLoading(0));
        until(() -> period.loadingFinished);
        assertEquals("-4 40000 1 14", read(stream));
        assertEquals(1, period.sampleQueueArray.valueAt(0).length);
    }

    @Test
    public void aFailingSourceSurfacesAfterTheDefaultRetriesAndLoadingRestarts() throws InterruptedException {
        // Every open throws: four opens are one try plus the retries. After that the loader holds
        // no task, and its error comes back wrapped in IllegalStateException.
        failing = true;
        period.prepare(callback, 0);
        until(() -> !period.loader.g());
        assertEquals(4, opens);
        try {
            period.maybeThrowError();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("unreadable", e.getCause().getMessage());
        }
        // Once the source works again, continueLoading starts a new load, the stored error is no
        // longer thrown and preparation completes.
        failing = false;
        assertTrue(period.continueLoading(0));
        period.maybeThrowError();
        until(() -> period.seekable);
    }

    @Test
    public void pendingResetAndPositionsPastTheDuration() throws InterruptedException {
        TrackSampleStream stream = prepareAndSelect();
        until(() -> period.loadingFinished);
        // 60 000 lies past the 50 000 us duration: nothing can be read or skipped and the stream
        // is not ready. Yet no reset stays pending, and the next read is the end of stream.
        period.seekToUs(60_000);
        assertEquals("-3", read(stream));
        assertEquals(0, stream.skipData(60_000));
        assertFalse(stream.isReady());

        assertFalse(period.continueLoading(0) && period.loader.g());
        assertTrue(period.loadingFinished);
        assertFalse(period.isPendingReset());
        assertEquals("-4 end", read(stream));
    }

    @Test
    public void formatValuesSortUnsetFirstThenAscending() {
        List<Integer> values = new ArrayList<>(Arrays.asList(3, -1, 7, -5));
        // -1 stays ahead of -5. This fits negatives counting as unset and comparing equal, since
        // List.sort is stable; 3 and 7 then follow in ascending order.
        values.sort(NullableIntComparator.INSTANCE);
        assertEquals(Arrays.asList(-1, -5, 3, 7), values);
    }
}
