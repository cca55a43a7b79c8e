/*
 * Holds the loader strategy that it was created with.
 */
package app.ads;

public class CachingLoader {
    public final LoaderStrategy strategy;

    public CachingLoader(LoaderStrategy strategy) {
        this.strategy = strategy;
    }
}
