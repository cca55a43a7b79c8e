/*
 * Holds one immutable int value and has no logic of its own.
 */
package app.ads;

public class RetryPolicy {
    public final int value;

    public RetryPolicy(int value) {
        this.value = value;
    }
}
