/*
 * An IntSource with no state; the constructor does not store its int argument.
 */
package app.ads;

public final class FixedIntSource implements IntSource {

    public FixedIntSource(final int i) {
    }
}
