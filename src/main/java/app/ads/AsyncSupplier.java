/*
 * Supplies collected headers asynchronously as an ad future.
 */
package app.ads;

public interface AsyncSupplier {
    AdFuture collectHeaders();
}
