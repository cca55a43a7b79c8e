/*
 * Gives one process-wide runtime whose util answers permission checks for this app.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

/** The ads runtime of this process and its helpers. */
public final class AdsRuntime {
    public static final AdsRuntime current = new AdsRuntime();
    public final Util util = new Util();

    public static final class Util {
        /** True when the permission is granted to this app. */
        public boolean hasPermission(Context context, String permission) {
            // During an incoming IPC this passes when either the calling process or this app holds
            // the permission.
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
