/*
 * Keeps one shared, thread-safe map from each flag definition to its current value, seeded in the
 * constructor with the flag's default.
 */
package app.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The value of each flag, starting at its default. */
public final class AdFlags {
    public static final AdFlags instance = new AdFlags();
    public final Map<FlagDefinition, Object> values = new ConcurrentHashMap<>();

    public AdFlags() {
        values.put(FlagDefinitions.signalCollectionTimeout, FlagDefinitions.signalCollectionTimeout.defaultValue);
    }
}
