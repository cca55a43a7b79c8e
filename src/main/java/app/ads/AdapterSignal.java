/*
 * Pairs an adapter name with its config object, both fixed at construction.
 */
package app.ads;

public class AdapterSignal {
    public final String name;
    public final Object config;

    public AdapterSignal(String name, Object config) {
        this.name = name;
        this.config = config;
    }
}
