/*
 * An empty marker interface for intent hosts.
 */
package app.ads;

public interface IntentHost {
}
