/*
 * Holds one shared executor that wraps a cached thread pool.
 */
package app.ads;

import java.util.concurrent.Executors;

public final class AdExecutors {
    /** Work that must not run on the calling thread. */
    public static final ListeningExecutor background = new WrappedExecutor(Executors.newCachedThreadPool());
}
