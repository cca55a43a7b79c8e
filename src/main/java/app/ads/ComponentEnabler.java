/*
 * Turns an app component on or off through PackageManager and logs the result at debug level under
 * a tag built by WorkLogger. Exceptions from the package manager are caught and logged, not
 * rethrown.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentEnabler {
    public static final String TAG = WorkLogger.tagWithPrefix("PackageManagerHelper");

    /**
     * The component name joins the caller's package with the class name; false maps to
     * COMPONENT_ENABLED_STATE_DISABLED, never to the default state.
     */
    public static void setComponentEnabled(Context context, Class<?> componentClass, boolean enabled) {
        try {
            // DONT_KILL_APP: the app process is not killed when the state changes.
            context.getPackageManager()
                    .setComponentEnabledSetting(new ComponentName(context, componentClass.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            WorkLogger.get().debug(TAG, String.format("%s %s", componentClass.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            WorkLogger.get().debug(TAG, String.format("%s could not be %s", componentClass.getName(), !enabled ? "disabled" : "enabled"), e);
        }
    }
}
