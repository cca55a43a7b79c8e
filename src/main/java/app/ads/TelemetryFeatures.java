/*
 * The one feature the telemetry client declares; AdsClientTest expects this exact array.
 */
package app.ads;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
    public static final Feature[] features = {new Feature("CLIENT_TELEMETRY", 1)};
}
