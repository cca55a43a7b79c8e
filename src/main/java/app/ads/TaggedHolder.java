/*
 * Packs many small callbacks into one class. Each constructor stores one object in target and
 * fixes kind, and whichever interface method is called casts target to the type it needs.
 * dispatchTo and applyTo switch on kind to choose a listener call or a request change; the other
 * methods ignore kind and assume the matching constructor was used, so calling one on a holder
 * whose target has another type throws ClassCastException. The Context constructor can also set up
 * a SharedPreferences flag source that getBooleanFlag reads.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.security.interfaces.ECPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TaggedHolder implements ResourceTranscoder, TaskListener, ListenerNotifier, OverlayAction, BuilderModifier, AdRequestHandler, AdapterFactory, AsyncSupplier, FrameRateListener, FlagSource {
    /**
     * Fixed per constructor, for example 6 for PlayerParameters, 8 for PlayerCore and 17 for
     * RequestConfigurer; only dispatchTo and applyTo read it.
     */
    public final int kind;
    /**
     * The one wrapped object, cast by each interface method to the type its constructor stored; it
     * stays null for the no-argument constructor.
     */
    public Object target;

    /**
     * Sets kind 4 with no target, so dispatchTo reaches the default branch and passes a null
     * event.
     */
    public TaggedHolder() {
        kind = 4;
    }

    @Override
    public void dispatchTo(Object sink) {
        // Kinds 6, 7, 8 and 10 through 15 have their own branch; every other kind, including 16
        // from the AdEvent constructor, falls to the default AdListener call.
        switch (kind) {
            case 6:
                ((PlayerListener)sink).onParametersChanged(((PlayerParameters)target));
                break;
            case 7:
                ((PlayerListener)sink).onStatusChanged(((PlayerStatus)target).status);
                break;
            case 8:
                ((PlayerListener)sink).onSettingChanged(((PlayerCore)target).currentSetting);
                break;
            case 10: {
                EngineSession session = (EngineSession) sink;
                // The sink is only cast to EngineSession, which checks its type; the release acts
                // on the engine held by the target.
                AdLog.debug("Releasing engine reference.");
                ((EngineHolder)target).engine.release();
                break;
            }
            case 11: {
                EngineInstance instance = (EngineInstance) sink;
                // The release does not run in this branch: a ReleaseTask built from this holder
                // and the instance goes to the delegate of AdExecutors.background.
                ListeningExecutor executor = AdExecutors.background;
                ReleaseTask task = new ReleaseTask(this, instance);
                ((WrappedExecutor)executor).delegate.execute(task);
                break;
            }
            case 12:
                ((ContextInitializer)sink).initialize(((Context)target));
                break;
            case 13:
                ((ConfigListener)sink).onConfig(((AdConfig)target));
                break;
            case 14:
                ((RequestListener)sink).onRequest(((com.google.android.gms.internal.ads.h1)target));
                break;
            case 15:
                ((ResponseListener)sink).onResponse(((AdResponse)target));
                break;
            default:
                ((AdListener)sink).onAdEvent(((AdEvent)target));
                break;
        }
    }

    @Override
    public void applyTo(AdRequestBuilder builder) {
        // Kind 17 writes the ad unit id from the configurer's source config into the request's
        // info details; any other kind sets the wrapped RequestSettings on the request.
        switch (kind) {
            case 17: {
                RequestConfigurer configurer = (RequestConfigurer)target;
                InfoBuilder infoBuilder = builder.getInfo().toBuilder();
                DetailsBuilder detailsBuilder = builder.getInfo().getDetails().toBuilder();
                String adUnitId = ((AdUnitConfig)configurer.source.config).adUnitId;

                // A builder that was already built is copied and marked unbuilt before its first
                // change; the results are written back in order, details into info, then info into
                // the request.
                if (detailsBuilder.isBuilt) {
                    detailsBuilder.copyOnWrite();
                    detailsBuilder.isBuilt = false;
                }
                Details.setAdUnitId(detailsBuilder.instance, adUnitId);
                if (infoBuilder.isBuilt) {
                    infoBuilder.copyOnWrite();
                    infoBuilder.isBuilt = false;
                }
                Info.setDetails(infoBuilder.instance, detailsBuilder.build());
                builder.setInfo(infoBuilder);
                break;
            }
            default: {
                RequestSettings settings = (RequestSettings)this.target;
                if (builder.isBuilt) {
                    builder.copyOnWrite();
                    builder.isBuilt = false;
                }
                AdRequest.setSettings(builder.instance, settings);
                break;
            }
        }
    }

    @Override
    public void completeFuture(TaskResult task) {
        com.google.android.gms.internal.ads.i8 future = (com.google.android.gms.internal.ads.i8)target;
        // Cancellation is checked first, then success; a failed task passes its exception to l.
        if (task.isCanceled()) {
            future.cancel(false);
        } else if (task.isSuccessful()) {
            future.k(task.getResult());
        } else {
            Exception e = task.getException();
            if (e != null) {
                future.l(e);
            } else {
                // A task that is neither canceled nor successful must carry an exception;
                // otherwise IllegalStateException reaches the caller.
                throw new IllegalStateException();
            }
        }
    }

    @Override
    public void handleOverlay(boolean flag, Context context, AdOverlayHost host) {
        com.google.android.gms.internal.ads.t1 future = (com.google.android.gms.internal.ads.t1)this.target;
        try {
            // The parcel comes from the wrapped object's get and the overlay is launched with
            // true; an exception from either step ends the call without being rethrown.
            OverlayLauncher.launch(context, (AdOverlayInfoParcel) future.get(), true);
        } catch (Exception e) { }
    }

    @Override
    public AdFuture createEngine(com.google.android.gms.internal.ads.h1 request) {
        ComponentHolder holder = (ComponentHolder)this.target;
        // The target's provider supplies the object whose i4 receives the request with
        // Binder.getCallingUid, the uid of the process making the current binder call, or this
        // process outside one.
        return ((com.google.android.gms.internal.ads.m3) ((ValueProvider) holder.provider).get()).i4(request, Binder.getCallingUid());
    }

    @Override
    public AdapterWrapper createAdapter(AdapterSpec spec) {
        com.google.android.gms.internal.ads.s4 factory = (com.google.android.gms.internal.ads.s4)this.target;
        return factory.c(spec);
    }

    @Override
    public AdFuture collectHeaders() {
        SignalCollector collector = (SignalCollector)target;
        SignalStore store = collector.signalStore;
        String adUnitId = collector.adUnitId;
        String format = collector.requestInfo.format;
        com.google.android.gms.internal.ads.r6 adapterSignals;
        // Adapter signals are read under the store's lock, looked up by ad unit id and then by
        // format, falling back to the key KeyUtils.buildKey makes from the store's key source,
        // format and ad unit id; an empty id or format, or a missing entry, selects e7.l.
        synchronized (store) {
            if (!TextUtils.isEmpty(adUnitId) && !TextUtils.isEmpty(format)) {
                Map<String, List<AdapterSignal>> byFormat = store.adapterSignals.get(adUnitId);
                if (byFormat != null) {
                    List<AdapterSignal> list = byFormat.get(format);
                    if (list == null) {
                        list = byFormat.get(KeyUtils.buildKey(store.keySource, format, adUnitId));
                    }
                    if (list != null) {
                        // Configs are grouped by adapter name in list order: signals (A, c1), (B,
                        // c2), (A, c3) give A to [c1, c3] and B to [c2].
                        HashMap map = new HashMap<>();
                        for (AdapterSignal signal : list) {
                            String name = signal.name;
                            if (!map.containsKey(name)) {
                                map.put(name, new ArrayList<>());
                            }
                            ((List) map.get(name)).add(signal.config);
                        }
                        adapterSignals = com.google.android.gms.internal.ads.r6.a(map);
                    } else {
                        adapterSignals = com.google.android.gms.internal.ads.e7.l;
                    }
                } else {
                    adapterSignals = com.google.android.gms.internal.ads.e7.l;
                }
            } else {
                adapterSignals = com.google.android.gms.internal.ads.e7.l;
            }
        }
        ArrayList futures = new ArrayList<>();
        Iterator iterator = adapterSignals.entrySet().iterator();
        // One task per adapter name, given that name's configs and its bundle from the request's
        // network extras, or null when there are no extras or no bundle under that name.
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            Bundle extras = collector.requestInfo.adRequest.networkExtras;
            Bundle bundle = extras != null ? extras.getBundle(key) : null;
            FluentTask task = FluentTask.from(com.google.android.gms.internal.ads.o8.g(new SignalCallable<>(collector, key, value, bundle), collector.executor));
            // The signalCollectionTimeout flag is read as a Long count of milliseconds and passed
            // with the collector's scheduler; Throwable failures are paired with a SignalFallback
            // built from the name and 2.
            FlagDefinition flag = FlagDefinitions.signalCollectionTimeout;
            futures.add(com.google.android.gms.internal.ads.o8.h((FluentTask) com.google.android.gms.internal.ads.o8.j(task,
                    ((Long) AdFlags.instance.values.get(flag)).longValue(), TimeUnit.MILLISECONDS, collector.scheduler), Throwable.class, new SignalFallback(key, 2),
                    collector.executor));
        }
        SignalStore rtbStore = collector.signalStore;
        com.google.android.gms.internal.ads.r6 signals;
        // RTB signals are read from the same store under its lock; each then gets a task like the
        // adapter ones, keyed by the signal's name and paired with a SignalErrorHandler built with
        // 1.
        synchronized (rtbStore) {
            signals = com.google.android.gms.internal.ads.r6.a(rtbStore.rtbSignals);
        }
        Iterator iterator1 = signals.entrySet().iterator();
        while (iterator1.hasNext()) {
            RtbSignal signal = (RtbSignal) ((Map.Entry) iterator1.next()).getValue();
            String name = signal.name;
            Bundle extras = collector.requestInfo.adRequest.networkExtras;
            Bundle bundle = extras != null ? extras.getBundle(name) : null;
            FluentTask task = FluentTask.from(com.google.android.gms.internal.ads.o8.g(new SignalCallable<>(collector, name, signal, bundle), collector.executor));
            FlagDefinition flag = FlagDefinitions.signalCollectionTimeout;
            futures.add(com.google.android.gms.internal.ads.o8.h((FluentTask) com.google.android.gms.internal.ads.o8.j(task,
                    ((Long) AdFlags.instance.values.get(flag)).longValue(), TimeUnit.MILLISECONDS, collector.scheduler), Throwable.class, new SignalErrorHandler(name, 1), collector.executor));
        }
        // The futures list, adapter tasks first, goes to o8.n and then to a SignalCombiner run on
        // the collector's executor.
        return com.google.android.gms.internal.ads.o8.n(futures).c(new SignalCombiner(futures), collector.executor);
    }

    public void updateFrameRate(Display display) {
        FrameReleaseHelper helper = (FrameReleaseHelper)this.target;
        long vsyncDurationNs;
        // Requires the FrameReleaseHelper constructor. A 60 Hz display gives 1000000000 / 60,
        // truncated to 16666666 ns, and an offset of 80 percent of that, 13333332 ns.
        if (display != null) {
            vsyncDurationNs = (long)(1000000000.0 / display.getRefreshRate());
            helper.vsyncDurationNs = vsyncDurationNs;
            helper.vsyncOffsetNs = (vsyncDurationNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    public TaggedHolder(PlayerCore target) {
        kind = 8;
        this.target = target;
    }

    public TaggedHolder(PlayerParameters target) {
        kind = 6;
        this.target = target;
    }

    public TaggedHolder(PlayerStatus target) {
        kind = 7;
        this.target = target;
    }

    public TaggedHolder(AdResponse target) {
        kind = 15;
        this.target = target;
    }

    public TaggedHolder(RequestSettings target) {
        kind = 19;
        this.target = target;
    }

    public TaggedHolder(AdViewState target) {
        kind = 9;
        this.target = target;
    }

    public TaggedHolder(EngineHolder holder) {
        kind = 10;
        target = holder;
    }

    public TaggedHolder(EngineManager manager) {
        kind = 11;
        target = manager;
    }

    public TaggedHolder(AdEvent target) {
        kind = 16;
        this.target = target;
    }

    public TaggedHolder(StringSplitter target) {
        kind = 0;
        this.target = target;
    }

    public TaggedHolder(AdConfig target) {
        kind = 13;
        this.target = target;
    }

    public TaggedHolder(SignalCollector target) {
        kind = 21;
        this.target = target;
    }

    public TaggedHolder(AdapterRegistry target) {
        kind = 22;
        this.target = target;
    }

    public TaggedHolder(ComponentHolder target) {
        kind = 18;
        this.target = target;
    }

    public TaggedHolder(RequestConfigurer target) {
        kind = 17;
        this.target = target;
    }

    public TaggedHolder(TaskRunner runner) {
        kind = 26;
        target = runner;
    }

    public TaggedHolder(FrameReleaseHelper target) {
        kind = 29;
        this.target = target;
    }

    public TaggedHolder(VideoRenderer target) {
        kind = 28;
        this.target = target;
    }

    /**
     * Kind 12 keeps the context as target for the ContextInitializer branch of dispatchTo; any
     * other kind opens the private google_ads_flags preferences of the remote context from
     * GmsContexts, and a null context or any error leaves target null.
     */
    public TaggedHolder(Context context, int kind) {
        this.kind = kind;
        if (kind == 12) {
            target = context;
        } else {
            SharedPreferences sharedPreferences;
            try {
                context = GmsContexts.getRemoteContext(context);
                sharedPreferences = context == null ? null : context.getSharedPreferences("google_ads_flags", 0);
            } catch (Throwable e) {
              Log.w("GmscoreFlag", "Error while getting SharedPreferences ", e);
              sharedPreferences = null;
            }
            this.target = sharedPreferences;
        }
    }

    public TaggedHolder(Resources target) {
        kind = 2;
        this.target = target;
    }

    public TaggedHolder(com.google.android.gms.internal.ads.h1 target) {
        kind = 14;
        this.target = target;
    }

    public TaggedHolder(com.google.android.gms.internal.ads.t1 target) {
        kind = 20;
        this.target = target;
    }

    public TaggedHolder(com.google.android.gms.internal.ads.s4 target) {
        kind = 23;
        this.target = target;
    }

    public TaggedHolder(com.google.android.gms.internal.ads.b5 target) {
        kind = 24;
        this.target = target;
    }

    public TaggedHolder(com.google.android.gms.internal.ads.i8 target) {
        kind = 25;
        this.target = target;
    }

    public TaggedHolder(ECPublicKey target) {
        kind = 27;
        this.target = target;
    }

    /**
     * Static: each call builds a fresh ServiceRegistry with new handlers and policies, unrelated
     * to any holder.
     */
    public static final ServiceRegistry createDefault() {
        return new ServiceRegistry(new RequestHandler(), new ResponseHandler(), new CachingLoader(new LoaderStrategy(2)), new RetryPolicy(2), new BackoffPolicy(3), new ErrorPolicy(2));
    }

    @Override
    public Resource<BitmapDrawable> toDrawable(Resource<Bitmap> resource, Options options) {
        // Requires the Resources constructor, kind 2; the bitmap resource is wrapped by
        // LazyDrawableResource.obtain with those resources.
        return LazyDrawableResource.obtain((Resources)target, resource);
    }

    public boolean getBooleanFlag(String name) {
        try {
            // A missing key, a null target or any error while reading the preferences gives false.
            return target != null && ((SharedPreferences)target).getBoolean(name, false);
        } catch (Throwable e) {
            Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", e);
            return false;
        }
    }
}
