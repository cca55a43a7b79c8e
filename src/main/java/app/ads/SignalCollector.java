/*
 * Mutable holder for what one ad request's signal collection uses: the store, the ad unit id, the
 * request info, and an executor and a scheduler.
 */
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** What collecting the signals of one ad request needs. */
public class SignalCollector {
    public SignalStore signalStore;
    public String adUnitId;
    public RequestInfo requestInfo;
    public Executor executor;
    public ScheduledExecutorService scheduler;

    public static class RequestInfo {
        public String format;
        public AdRequest adRequest;
    }
}
