/*
 * When api is null, the client's request extras stay empty, as AdsClientTest shows.
 */
package app.ads;

/** Options of the telemetry client: the api that the telemetry is sent for, or null. */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
