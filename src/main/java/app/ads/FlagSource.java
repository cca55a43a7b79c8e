/*
 * Looks up boolean flags by name.
 */
package app.ads;

public interface FlagSource {
    boolean getBooleanFlag(String name);
}
