/*
 * Throws IllegalStateException with no message when a condition is false.
 */
package app.ads;

public final class Checks {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
