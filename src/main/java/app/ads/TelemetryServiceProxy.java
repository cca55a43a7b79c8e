/*
 * Wraps a binder so it can serve as the service interface; asBinder gives back the wrapped binder
 * unchanged.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

/** The telemetry service's interface over its binder. */
public final class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
