/*
 * The ad request message, holding request info, settings and per-network extras; settings are
 * assigned through a static helper.
 */
package app.ads;

import android.os.Bundle;

public final class AdRequest extends ProtoBuilder.Message {
    public Info info;
    public RequestSettings settings;
    /** Extras for each ad network, under its name. */
    public Bundle networkExtras;

    public static void setSettings(AdRequest request, RequestSettings settings) {
        request.settings = settings;
    }
}
