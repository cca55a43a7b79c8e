/*
 * Binder interface reporting each adapter's status once initialization completes.
 */
package app.ads;

import android.os.IInterface;

import java.util.List;

public interface IInitializationCallback extends IInterface {
    void onInitializationComplete(List<AdapterStatusParcel> statuses);
}
