/*
 * Call connection.connect to start: a successful bind leads to onServiceConnected, which posts
 * send to the looper; send writes the event as a one-way transaction and then always unbinds, so
 * each client delivers at most one event.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Sends one event to the logging service of Google Play services: binds the service and, once
 * connected, sends the event on the looper's thread and unbinds.
 */
public final class LoggingClient {
    public static final String ACTION = "com.google.android.gms.ads.service.LOGGING";
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.ILoggingService";
    public static final int TRANSACTION_LOG = 1;

    public final Object lock = new Object();
    public boolean connected;
    public final Connection connection = new Connection();
    public final Context context;
    public final Looper looper;
    public final LogEvent event;

    public LoggingClient(Context context, Looper looper, LogEvent event) {
        this.context = context;
        this.looper = looper;
        this.event = event;
    }

    public final class Connection implements ServiceConnection {
        public void connect() {
            Intent intent = new Intent(ACTION).setPackage("com.google.android.gms");
            // Even a failed bind is undone through disconnect, which also clears connected.
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                disconnect();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder call runs on the looper's thread rather than on the main thread that
            // delivers this callback.
            new Handler(looper).post(() -> send(service));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                connected = false;
            }
        }

        public void disconnect() {
            context.unbindService(this);
            // Called directly with null so connected is cleared even when no disconnect callback
            // arrives.
            onServiceDisconnected(null);
        }
    }

    public void send(IBinder service) {
        Parcel data = Parcel.obtain();
        try {
            // The token and then the fields, in this exact order, form the call's layout: package
            // name, defaults as 0 or 1, payload message, payload type.
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(event.packageName);
            data.writeInt(event.defaults ? 1 : 0);
            data.writeString(event.payload.message);
            data.writeInt(event.payload.type);
            // FLAG_ONEWAY returns without waiting for the service, so no reply parcel is passed.
            service.transact(TRANSACTION_LOG, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            Log.w("LoggingClient", "Could not send the log event", e);
        } finally {
            // Recycling returns the parcel to the pool, and the unbind in finally runs on success
            // and failure alike.
            data.recycle();
            connection.disconnect();
        }
    }
}
