/*
 * Wraps one fixed int value as an error policy.
 */
package app.ads;

public class ErrorPolicy {
    public final int value;

    public ErrorPolicy(int value) {
        this.value = value;
    }
}
