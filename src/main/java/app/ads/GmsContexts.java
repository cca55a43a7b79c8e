/*
 * Gets a context for the Google Play services package with its code loaded, so that package's
 * classes can be reached from here.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GmsContexts {
    /** The context of the Google Play services package, or null when it is not installed. */
    public static Context getRemoteContext(Context context) {
        try {
            return context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
