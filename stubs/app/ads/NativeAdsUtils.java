/*
 * Keeps only the ad row; show hides it for every ad type, and the context and ad container passed
 * in are never used.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's native ad helper: no ad can be had here, so the ad row stays
 * hidden.
 */
public final class NativeAdsUtils {
    public final LinearLayout adRow;

    public NativeAdsUtils(Context context, LinearLayout adRow, FrameLayout adContainer) {
        this.adRow = adRow;
    }

    public void show(int adType) {
        adRow.setVisibility(View.GONE);
    }
}
