/*
 * Wraps one fixed int value as a backoff policy.
 */
package app.ads;

public class BackoffPolicy {
    public final int value;

    public BackoffPolicy(int value) {
        this.value = value;
    }
}
