/*
 * Client for the client telemetry service, built on the Play services GmsClient base, which runs
 * the connection and calls these overrides. It supplies the start action, the service descriptor,
 * the API features and the minimum APK version. It adds the api name from its TelemetryOptions as
 * an extra on the service request. It turns the bound IBinder into an interface, reusing a local
 * TelemetryServiceProxy when the binder returns one and wrapping the binder in a new proxy
 * otherwise.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Client for the client telemetry service.
 */
public final class TelemetryClient extends GmsClient {

    public final TelemetryOptions telemetryData;

    public TelemetryClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            TelemetryOptions data,
            ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        telemetryData = data;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        String api = telemetryData.api;
        // Without an api name, the extras bundle is sent empty.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.features;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // The same-process implementation is used directly when it is already a proxy, which
        // avoids wrapping it a second time.
        return localInterface instanceof TelemetryServiceProxy
                ? localInterface
                : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 203390000;
    }
}
