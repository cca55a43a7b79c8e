/*
 * Creates an adapter wrapper from an adapter spec.
 */
package app.ads;

public interface AdapterFactory {
    AdapterWrapper createAdapter(AdapterSpec spec);
}
