/*
 * Packs a signal's name, config and network extras with its collector. call does no work and
 * returns this object, so whoever runs it gets these values back as the result.
 */
package app.ads;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Collects one named signal: its config with the network extras of its name. */
public final class SignalCallable<T> implements Callable<SignalCallable<T>> {
    public final SignalCollector collector;
    public final String name;
    public final T config;
    public final Bundle extras;

    public SignalCallable(SignalCollector collector, String name, T config, Bundle extras) {
        this.collector = collector;
        this.name = name;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public SignalCallable<T> call() {
        return this;
    }
}
