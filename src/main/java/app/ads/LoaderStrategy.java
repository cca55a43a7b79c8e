/*
 * Wraps one fixed int value as a loader strategy.
 */
package app.ads;

public class LoaderStrategy {
    public final int value;

    public LoaderStrategy(int value) {
        this.value = value;
    }
}
