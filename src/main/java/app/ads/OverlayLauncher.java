/*
 * Builds an explicit intent that names the ads SDK overlay activity in the caller's package,
 * attaches the overlay info parcel, and starts that activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

/** Starts the ads SDK's overlay activity. */
public final class OverlayLauncher {
    public static final String ACTIVITY = "com.google.android.gms.ads.AdActivity";
    public static final String EXTRA_OVERLAY_INFO = "com.google.android.gms.ads.internal.overlay.AdOverlayInfo";

    /** newTask lets a context that is no activity start it in a new task. */
    public static void launch(Context context, AdOverlayInfoParcel info, boolean newTask) {
        Intent intent = new Intent().setClassName(context, ACTIVITY).putExtra(EXTRA_OVERLAY_INFO, info);
        // Only a context that is not an activity gets the new-task flag, since an activity already
        // has a task; without the flag, such a context's startActivity throws.
        if (newTask && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
