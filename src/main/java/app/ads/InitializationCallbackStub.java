/*
 * Binder stub for the initialization callback interface. Transaction code 1 reads a typed list of
 * AdapterStatusParcel, passes it to onInitializationComplete and writes a no-exception reply. Any
 * other code returns false and is left unhandled.
 */
package app.ads;

import android.os.Parcel;

import java.util.ArrayList;

public abstract class InitializationCallbackStub extends BinderStub implements IInitializationCallback {
    public InitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        } else {
            ArrayList list = data.createTypedArrayList(AdapterStatusParcel.CREATOR);
            onInitializationComplete(list);
            reply.writeNoException();
            return true;
        }
    }
}
