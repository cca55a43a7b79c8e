/*
 * Reports a data state from a context and a telephony manager.
 */
package app.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

public abstract class NetworkStatusProvider {
    public abstract int getDataState(Context context, TelephonyManager telephonyManager);
}
