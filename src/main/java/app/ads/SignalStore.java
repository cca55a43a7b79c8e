/*
 * Backed by unsynchronized HashMaps. The adapter map is keyed by ad unit id, then by format key,
 * and holds a list.
 */
package app.ads;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stored signals: adapter signals by ad unit id and format key, and RTB signals. */
public class SignalStore {
    public final Map<String, Map<String, List<AdapterSignal>>> adapterSignals = new HashMap<>();
    public final Map<String, RtbSignal> rtbSignals = new HashMap<>();
    public String keySource;
}
