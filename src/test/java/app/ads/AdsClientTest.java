/*
 * Robolectric tests for the library's classes, run against shadowed Android services. They cover
 * component state, service binding and transactions, telemetry client setup, reflective signal
 * collection with copy-on-write, permission and telephony checks, intent result callbacks, WebView
 * settings, drawable rendering and text round trips. Each test builds its objects directly and
 * checks results through shadows, parcels or recorded calls. Static state that a test relies on is
 * reset at its start, because static fields persist across tests in one process.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.webkit.WebView;


import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {
    /**
     * The Robolectric application, obtained anew for each test, since JUnit creates a new instance
     * per test method.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void componentEnablerDisablesThenEnables() {
        ComponentName name = new ComponentName(app, MainActivity.class);
        // The package manager then reports the explicit state each call sets, rather than the
        // manifest default.
        ComponentEnabler.setComponentEnabled(app, MainActivity.class, false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(name));
        ComponentEnabler.setComponentEnabled(app, MainActivity.class, true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(name));
    }

    @Test
    public void eventLoggerDeliversEachEventOnANewConnection() {
        List<String> received = new ArrayList<>();
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the parcel starts with the logging client's
                // descriptor, so a wrong token fails the transaction.
                data.enforceInterface(LoggingClient.DESCRIPTOR);
                // Records the code and four fields in the order they are written: a string, an
                // int, a string and an int.
                received.add(code + " " + data.readString() + " " + data.readInt() + " " + data.readString() + " " + data.readInt());
                return true;
            }
        };
        // Binding to this component name now connects to the local Binder above instead of a real
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "LoggingService"), service);
        EventLogger logger = new EventLogger(app, Looper.getMainLooper());
        logger.logEvent("first");
        logger.logEvent("second");
        // Runs the main looper's pending work. Robolectric delivers service connections there, so
        // nothing is received before this call.
        shadowOf(Looper.getMainLooper()).idle();
        String packageName = app.getPackageName();
        assertEquals(Arrays.asList("1 " + packageName + " 1 first 2", "1 " + packageName + " 1 second 2"), received);
        // Two unbound connections show that each event used its own connection and released it.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    }

    /**
     * Combines both callback interfaces so one object can fill each of the client's callback
     * arguments.
     */
    interface Callbacks extends ConnectionCallbacks, OnConnectionFailedListener {
    }

    final Callbacks callbacks = new Callbacks() {
        @Override
        public void onConnected(Bundle hint) {
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
        }
    };

    @Test
    public void telemetryClientAsksForItsServiceAndWrapsBinders() {
        TelemetryClient client = new TelemetryClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app), new TelemetryOptions("api1"), callbacks, callbacks);
        assertEquals("com.google.android.gms.common.telemetry.service.START", client.getStartServiceAction());
        assertEquals("com.google.android.gms.common.internal.service.IClientTelemetryService", client.getServiceDescriptor());
        assertSame(TelemetryFeatures.features, client.getApiFeatures());
        // The api from TelemetryOptions travels in the extras under the key api; with null, the
        // bundle stays empty.
        assertEquals("api1", client.getGetServiceRequestExtraArgs().getString("api"));
        Bundle none = new TelemetryClient(app, Looper.getMainLooper(), ClientSettings.createDefault(app), new TelemetryOptions(null), callbacks, callbacks).getGetServiceRequestExtraArgs();
        assertTrue(none.isEmpty());

        assertNull(client.createServiceInterface(null));
        Binder local = new Binder();
        TelemetryServiceProxy proxy = new TelemetryServiceProxy(local);
        // attachInterface makes queryLocalInterface return this proxy for the descriptor, so the
        // client hands back that same local object.
        local.attachInterface(proxy, client.getServiceDescriptor());
        assertSame(proxy, client.createServiceInterface(local));
        Binder remote = new Binder();
        // A binder with no local interface gets wrapped, and the wrapper's asBinder returns that
        // binder.
        assertSame(remote, client.createServiceInterface(remote).asBinder());
    }

    /**
     * Counts calls to advertisingId; static because the task invokes the method reflectively,
     * without an instance.
     */
    static int advertisingIdCalls;

    public static Long advertisingId() {
        advertisingIdCalls++;
        return 42L;
    }

    @Test
    public void advertisingIdTaskInvokesTheFoundMethodOncePerProcess() throws Exception {
        // cachedValue is static, so it is cleared first; otherwise a value cached by another test
        // would skip the call being counted.
        AdvertisingIdTask.cachedValue = null;
        advertisingIdCalls = 0;
        SignalContext context = (className, methodName) -> {
            // The lambda checks that the task asks for exactly these class and method names before
            // returning advertisingId.
            assertEquals("A1tPgHG2ugzZJCs1M+dp+hmS1POsS+eh/W2v7YCpLDG/34A+E/oOE4ZeCFsAYJwW", className);
            assertEquals("qStL+/rRmChGKiFwdmBpG5d//S+c8NqJKVwR4OiL/ms=", methodName);
            try {
                return AdsClientTest.class.getMethod("advertisingId");
            } catch (NoSuchMethodException e) {
                throw new AssertionError(e);
            }
        };
        SignalsBuilder builder = new SignalsBuilder();
        // Built before collect runs, so it keeps value 0 while the builder holds 42, showing that
        // later writes go to a copy.
        SignalsMessage built = builder.build();
        new AdvertisingIdTask(context, builder, 0).collect();
        new AdvertisingIdTask(context, builder, 0).collect();
        // Two tasks but a single call: the first result is cached for the process and reused.
        assertEquals(1, advertisingIdCalls);
        assertEquals(42L, builder.instance.value);
        assertEquals(0L, built.value);
    }

    @Test
    public void initializationCallbackHandlesTransactionOneOnly() throws Exception {
        List<AdapterStatusParcel> got = new ArrayList<>();
        // got::addAll receives the parsed list, so got ends up holding what the callback read from
        // the parcel.
        InitializationCallbackImpl callback = new InitializationCallbackImpl(got::addAll);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        data.writeTypedList(Arrays.asList(new AdapterStatusParcel("net", true, "ok")));
        data.setDataPosition(0);
        assertTrue(callback.transact(1, data, reply, 0));
        assertEquals("net", got.get(0).name);
        assertTrue(got.get(0).ready);
        reply.setDataPosition(0);
        // readException throws if the callback wrote an exception into the reply, so passing means
        // it reported success.
        reply.readException();
        data.setDataPosition(0);
        // Any code other than 1 is not handled, so transact returns false.
        assertFalse(callback.transact(2, data, reply, 0));
    }

    @Test
    public void mobileDataStatusNeedsPermissionAndData() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        MobileDataStatusProvider provider = new MobileDataStatusProvider();
        shadowOf(telephony).setDataEnabled(true);
        shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
        // The provider gives 1 without the permission even with data on, 2 only with both, and 1
        // again once data is off.
        assertEquals(1, provider.getDataState(app, telephony));
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        assertEquals(2, provider.getDataState(app, telephony));
        shadowOf(telephony).setDataEnabled(false);
        assertEquals(1, provider.getDataState(app, telephony));
    }

    /**
     * Lets one anonymous object serve as the single host argument that OpenIntentListener takes.
     */
    interface Host extends IntentHost, OverlayHost, EventSender {
    }

    @Test
    public void openIntentListenerReportsTheFirstResultOnly() {
        List<String> calls = new ArrayList<>();
        Host host = new Host() {
            @Override
            public void onIntentOpened() {
                calls.add("opened");
            }

            @Override
            public void sendEvent(String name, Map params) {
                calls.add(name + " " + params);
            }
        };
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("event_id", "7");
        OpenIntentListener listener = new OpenIntentListener(true, host, new HashMap<>(), eventParams);
        listener.onResult(true);
        // This second result is ignored, so only the first call's outcome appears below.
        listener.onResult(false);
        // A true result first calls onIntentOpened, then sends openIntentAsync with the event_id
        // value mapped to the result.
        assertEquals(Arrays.asList("opened", "openIntentAsync {7=true}"), calls);

        calls.clear();
        // A false result only sends the event, carrying false, and never calls onIntentOpened.
        new OpenIntentListener(true, host, new HashMap<>(), eventParams).onResult(false);
        assertEquals(Arrays.asList("openIntentAsync {7=false}"), calls);
    }

    @Test
    public void webViewBridgeTurnsJavaScriptOn() {
        WebView webView = new WebView(app);
        WebViewBridge bridge = new WebViewBridge(webView);
        // Constructing the bridge turns JavaScript on and keeps the WebView in its weak reference.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(webView, bridge.webViewReference.get());
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the getPixel checks below
     * depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cutoutDrawableCutsTheBoundsOutAndRedrawsOnChange() {
        CutoutDrawable drawable = new CutoutDrawable();
        drawable.setFillColor(ColorStateList.valueOf(Color.RED));
        drawable.setBounds(0, 0, 10, 10);
        int[] invalidations = {0};
        drawable.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidations[0]++;
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        drawable.setBounds(2f, 2f, 6f, 6f);
        // Setting identical bounds again must not invalidate, so these two calls give one
        // invalidation.
        drawable.setBounds(2f, 2f, 6f, 6f);
        assertEquals(1, invalidations[0]);

        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // Outside the 2 to 6 box the fill color shows, and inside it the pixel is fully
        // transparent, which proves the cutout.
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        assertEquals(0, Color.alpha(bitmap.getPixel(4, 4)));
    }

    @Test
    public void sessionInfoRoundTripsThroughText() {
        SessionInfo info = new SessionInfo();
        info.label = "l";
        info.timestampMillis = 5L;
        info.source = "s";
        info.host = "h";
        info.path = "/p";
        // toString writes the five fields and the String constructor parses them back in the same
        // order.
        SessionInfo back = new SessionInfo(info.toString());
        assertEquals(Arrays.asList("l", 5L, "s", "h", "/p"), Arrays.asList(back.label, back.timestampMillis, back.source, back.host, back.path));

        // Text that does not parse yields E for each string field and -1 for the timestamp,
        // instead of throwing.
        SessionInfo unreadable = new SessionInfo("not a record");
        assertEquals(Arrays.asList("E", -1L, "E", "E", "E"), Arrays.asList(unreadable.label, unreadable.timestampMillis, unreadable.source, unreadable.host, unreadable.path));
    }
}
