/*
 * An RTB signal identified only by its immutable name, as kept in SignalStore.
 */
package app.ads;

public class RtbSignal {
    public final String name;

    public RtbSignal(String name) {
        this.name = name;
    }
}
