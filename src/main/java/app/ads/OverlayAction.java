/*
 * Handles an overlay given a flag, a context and a host.
 */
package app.ads;

import android.content.Context;

public interface OverlayAction {
    void handleOverlay(boolean flag, Context context, AdOverlayHost host);
}
