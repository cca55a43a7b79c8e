/*
 * Tests TaggedHolder, which wraps one object of many kinds and acts according to what it wraps.
 * Its actions cover dispatching to listeners, configuring request builders, completing futures,
 * launching the overlay activity, creating engines and adapters, collecting signal headers,
 * computing vsync timing, making drawables and reading remote flags. Most tests build the wrapped
 * object by setting its public fields directly, call one TaggedHolder method, then check the
 * effects recorded in calls or left on the objects.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Process;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.h1;
import com.google.android.gms.internal.ads.i8;
import com.google.android.gms.internal.ads.m3;
import com.google.android.gms.internal.ads.t1;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each Sink method appends its argument here, or its thread for release, so one list shows
     * which sink methods ran and in what order.
     */
    final List<Object> calls = new ArrayList<>();

    /**
     * Fits every listener kind that dispatchTo can pick, so each holder's call lands here whatever
     * it wraps.
     */
    final class Sink implements PlayerListener, ContextInitializer, ConfigListener, RequestListener, ResponseListener, AdListener, EngineSession, EngineInstance {
        public void onParametersChanged(PlayerParameters parameters) { calls.add(parameters); }
        public void onStatusChanged(int status) { calls.add(status); }
        public void onSettingChanged(int setting) { calls.add(setting); }
        public void initialize(Context context) { calls.add(context); }
        public void onConfig(AdConfig config) { calls.add(config); }
        public void onRequest(h1 request) { calls.add(request); }
        public void onResponse(AdResponse response) { calls.add(response); }
        public void onAdEvent(AdEvent event) { calls.add(event); }
        public void release() { calls.add(Thread.currentThread()); }
    }

    @Test
    public void dispatchReachesTheSinkOfEachKind() throws InterruptedException {
        PlayerStatus status = new PlayerStatus();
        status.status = 3;
        PlayerCore core = new PlayerCore();
        core.currentSetting = 5;
        PlayerParameters parameters = new PlayerParameters();
        AdConfig config = new AdConfig();
        h1 request = new h1();
        AdResponse response = new AdResponse();
        AdEvent event = new AdEvent();
        // Each wrapped kind reaches one sink method. Parameters, config, request, response and
        // event are passed as they are; PlayerStatus gives its status 3, PlayerCore its
        // currentSetting 5, and the application with 12 comes in through initialize.
        for (TaggedHolder holder : Arrays.asList(new TaggedHolder(parameters), new TaggedHolder(status), new TaggedHolder(core), new TaggedHolder(app, 12),
                new TaggedHolder(config), new TaggedHolder(request), new TaggedHolder(response), new TaggedHolder(event))) {
            holder.dispatchTo(new Sink());
        }
        assertEquals(Arrays.asList(parameters, 3, 5, app, config, request, response, event), calls);

        calls.clear();
        EngineHolder engineHolder = new EngineHolder();
        engineHolder.engine = new Sink();
        // The engine set on the holder is released on the calling thread, so calls gets exactly
        // the test thread.
        new TaggedHolder(engineHolder).dispatchTo(new Sink());
        assertEquals(Arrays.asList(Thread.currentThread()), calls);

        CountDownLatch released = new CountDownLatch(1);
        Thread[] releasedOn = new Thread[1];
        // An EngineManager releases the given instance on another thread; the latch waits up to 5
        // s for that.
        new TaggedHolder(new EngineManager()).dispatchTo((EngineInstance) () -> {
            releasedOn[0] = Thread.currentThread();
            released.countDown();
        });
        assertTrue(released.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), releasedOn[0]);
    }

    @Test
    public void applyToSetsTheAdUnitIdOrTheSettings() {
        RequestConfigurer configurer = new RequestConfigurer();
        configurer.source = new RequestConfigurer.Source();
        AdUnitConfig unit = new AdUnitConfig();
        unit.adUnitId = "unit-1";
        configurer.source.config = unit;
        AdRequestBuilder builder = new AdRequestBuilder();
        AdRequest built = builder.build();
        // The configurer copies the ad unit id from its source's config into the builder. The
        // request built beforehand keeps null info.
        new TaggedHolder(configurer).applyTo(builder);
        assertEquals("unit-1", builder.getInfo().getDetails().adUnitId);
        assertNull(built.info);

        RequestSettings settings = new RequestSettings();
        // Settings are stored on the builder's instance and leave the ad unit id set earlier in
        // place.
        new TaggedHolder(settings).applyTo(builder);
        assertSame(settings, builder.instance.settings);
        assertEquals("unit-1", builder.getInfo().getDetails().adUnitId);
    }

    /**
     * Builds a TaskResult with fixed answers, to drive completeFuture.
     */
    static TaskResult result(boolean canceled, boolean successful, Object value, Exception exception) {
        return new TaskResult() {
            public boolean isCanceled() { return canceled; }
            public boolean isSuccessful() { return successful; }
            public Object getResult() { return value; }
            public Exception getException() { return exception; }
        };
    }

    @Test
    public void completeFutureFollowsTheTaskResult() throws Exception {
        i8<Object> future = new i8<>();
        // Success sets the value, failure with an exception fails the future with that cause, and
        // cancellation cancels it. An unsuccessful result that is neither canceled nor carries an
        // exception throws IllegalStateException.
        new TaggedHolder(future).completeFuture(result(false, true, "v", null));
        assertEquals("v", future.get());
        i8<Object> failed = new i8<>();
        Exception error = new Exception("e");
        new TaggedHolder(failed).completeFuture(result(false, false, null, error));
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
        i8<Object> canceled = new i8<>();
        new TaggedHolder(canceled).completeFuture(result(true, false, null, null));
        assertTrue(canceled.isCancelled());
        try {
            new TaggedHolder(new i8<>()).completeFuture(result(false, false, null, null));
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void handleOverlayStartsTheOverlayActivity() {
        i8<Object> future = new i8<>();
        AdOverlayInfoParcel info = new AdOverlayInfoParcel();
        future.k(info);
        // A future holding overlay info makes handleOverlay start OverlayLauncher.ACTIVITY with
        // the info as a serializable extra; the second future, handed an IllegalStateException,
        // starts nothing.
        new TaggedHolder((t1) future).handleOverlay(false, app, new AdOverlayHost());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayLauncher.ACTIVITY, intent.getComponent().getClassName());
        assertSame(info, intent.getSerializableExtra(OverlayLauncher.EXTRA_OVERLAY_INFO));

        i8<Object> failing = new i8<>();
        failing.l(new IllegalStateException());
        new TaggedHolder((t1) failing).handleOverlay(false, app, new AdOverlayHost());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void createEngineAndAdapterUseTheHandedInFactories() {
        h1 request = new h1();
        AdFuture engine = new AdFuture<>(Futures.immediateFuture("engine"));
        ComponentHolder holder = new ComponentHolder(null, null);
        // The factory returns the engine only for the same request and this process's uid, so the
        // assertion proves createEngine passes both on.
        holder.provider = (ValueProvider) () -> (m3) (r, uid) -> r == request && uid == Process.myUid() ? engine : null;
        assertSame(engine, new TaggedHolder(holder).createEngine(request));

        AdapterSpec spec = new AdapterSpec();
        AdapterWrapper adapter = new AdapterWrapper();
        // The adapter comes back only for the same spec object.
        assertSame(adapter, new TaggedHolder((com.google.android.gms.internal.ads.s4) s -> s == spec ? adapter : null).createAdapter(spec));
    }

    /** Runs what the signal tasks hand to the executor until the headers are done. */
    static void drain(LinkedBlockingQueue<Runnable> pending, AdFuture headers) throws InterruptedException {
        while (!headers.isDone()) {
            // poll gives null after 5 s without work, so a stalled collection fails with a
            // NullPointerException instead of hanging.
            pending.poll(5, TimeUnit.SECONDS).run();
        }
    }

    @Test
    public void collectHeadersRunsATaskPerSignalWithItsFallback() throws Exception {
        SignalCollector collector = new SignalCollector();
        collector.signalStore = new SignalStore();
        collector.signalStore.keySource = "src";
        collector.adUnitId = "unit";
        collector.requestInfo = new SignalCollector.RequestInfo();
        collector.requestInfo.format = "banner";
        collector.requestInfo.adRequest = new AdRequest();
        Bundle extras = new Bundle();
        collector.requestInfo.adRequest.networkExtras = new Bundle();
        collector.requestInfo.adRequest.networkExtras.putBundle("a", extras);
        LinkedBlockingQueue<Runnable> pending = new LinkedBlockingQueue<>();
        // Tasks are queued, not run, so the test decides when signal work happens; the timeout
        // case below depends on that.
        collector.executor = pending::add;
        collector.scheduler = Executors.newSingleThreadScheduledExecutor();
        Map<String, List<AdapterSignal>> byFormat = new HashMap<>();
        // Adapter signals are filed under the ad unit and then under the key built from source,
        // format and unit: two named a and one named b. An RTB signal named r is added next.
        byFormat.put(KeyUtils.buildKey("src", "banner", "unit"), Arrays.asList(new AdapterSignal("a", 1), new AdapterSignal("a", 2), new AdapterSignal("b", 3)));
        collector.signalStore.adapterSignals.put("unit", byFormat);
        RtbSignal rtb = new RtbSignal("r");
        collector.signalStore.rtbSignals.put("rtb", rtb);
        TaggedHolder holder = new TaggedHolder(collector);

        AdFuture headers = holder.collectHeaders();
        drain(pending, headers);
        Map<String, SignalCallable<?>> byName = new HashMap<>();
        // Signals of one name share a task: a gets configs 1 and 2 and the extras bundle filed
        // under a, and b gets 3 with no extras. r gets the RtbSignal itself.
        for (Object signal : (List<?>) headers.get()) {
            byName.put(((SignalCallable<?>) signal).name, (SignalCallable<?>) signal);
        }
        assertEquals(Arrays.asList(1, 2), byName.get("a").config);
        assertSame(extras, byName.get("a").extras);
        assertEquals(Arrays.asList(3), byName.get("b").config);
        assertNull(byName.get("b").extras);
        assertSame(rtb, byName.get("r").config);

        // A 1 ms timeout plus a 200 ms sleep lets every timeout fire before any queued task runs;
        // the flag is restored before draining.
        AdFlags.instance.values.put(FlagDefinitions.signalCollectionTimeout, 1L);
        headers = holder.collectHeaders();
        Thread.sleep(200);
        AdFlags.instance.values.put(FlagDefinitions.signalCollectionTimeout, 1000L);
        drain(pending, headers);
        List<String> fallbacks = new ArrayList<>();
        for (Object signal : (List<?>) headers.get()) {
            // Each result is now a fallback. The adapter ones carry code 2, while the RTB one
            // carries code 1 and is also an error handler, so the sorted strings read a2false,
            // b2false, r1true.
            fallbacks.add(((SignalFallback) signal).name + ((SignalFallback) signal).code + (signal instanceof SignalErrorHandler));
        }
        fallbacks.sort(null);
        assertEquals(Arrays.asList("a2false", "b2false", "r1true"), fallbacks);

        // With an empty format, only one signal comes back.
        collector.requestInfo.format = "";
        headers = holder.collectHeaders();
        drain(pending, headers);
        assertEquals(1, ((List<?>) headers.get()).size());
    }

    @Test
    public void frameRateGivesTheVsyncPeriodAndOffset() {
        Display display = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        shadowOf(display).setRefreshRate(60f);
        FrameReleaseHelper helper = new FrameReleaseHelper();
        new TaggedHolder(helper).updateFrameRate(display);
        // At 60 Hz the period is 1 000 000 000 / 60 = 16 666 666 ns after truncation, and the
        // offset 13 333 332 ns matches 80 percent of it, rounded down. A null display sets both to
        // -9223372036854775807.
        assertEquals(16_666_666L, helper.vsyncDurationNs);
        assertEquals(13_333_332L, helper.vsyncOffsetNs);
        new TaggedHolder(helper).updateFrameRate(null);
        assertEquals(-9223372036854775807L, helper.vsyncDurationNs);
        assertEquals(-9223372036854775807L, helper.vsyncOffsetNs);
    }

    @Test
    public void registryDrawableAndRemoteFlags() {
        // createDefault builds a new object on every call.
        assertNotSame(TaggedHolder.createDefault(), TaggedHolder.createDefault());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // toDrawable hands back the very bitmap the supplier gave.
        assertSame(bitmap, new TaggedHolder(app.getResources()).toDrawable(() -> bitmap, new Options()).get().getBitmap());

        // Without the GMS package installed the flag reads false. After the package is installed
        // and the flag is written into google_ads_flags of its remote context, that key reads true
        // and an unwritten key stays false.
        assertFalse(new TaggedHolder(app, 1).getBooleanFlag("flag"));
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.dataDir = app.getDir("gms", 0).getPath();
        shadowOf(app.getPackageManager()).installPackage(gms);
        GmsContexts.getRemoteContext(app).getSharedPreferences("google_ads_flags", 0).edit().putBoolean("flag", true).commit();
        assertTrue(new TaggedHolder(app, 1).getBooleanFlag("flag"));
        assertFalse(new TaggedHolder(app, 1).getBooleanFlag("other"));
    }

    @Test
    public void stringSplitterGivesThePieces() {
        // Splitting on commas keeps the empty piece between the two commas and the space inside b
        // c.
        assertEquals(Arrays.asList("a", "", "b c"), ImmutableList.copyOf(new StringSplitter(0).split(new TextSplitter(','), "a,,b c")));
    }
}
