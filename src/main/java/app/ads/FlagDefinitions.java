/*
 * Declares the known flags with their names and default values.
 */
package app.ads;

public final class FlagDefinitions {
    /** Milliseconds that one signal may take. */
    public static final FlagDefinition signalCollectionTimeout = new FlagDefinition("signal_collection_timeout_ms", 1000L);
}
