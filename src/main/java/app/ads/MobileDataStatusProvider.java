/*
 * Returns 2 when ACCESS_NETWORK_STATE is held and mobile data is enabled, and 1 otherwise.
 * isDataEnabled is called only after the permission check passes.
 */
package app.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.TelephonyManager;

@TargetApi(26)
public class MobileDataStatusProvider extends NetworkStatusProvider {
    public MobileDataStatusProvider() {

    }

    @Override
    public final int getDataState(final Context context, final TelephonyManager telephonyManager) {
        return AdsRuntime.current.util.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") && telephonyManager.isDataEnabled() ? 2 : 1;
    }
}
