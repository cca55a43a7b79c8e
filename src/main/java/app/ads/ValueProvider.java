/*
 * Supplies an untyped value on each call to get.
 */
package app.ads;

public interface ValueProvider {
    Object get();
}
