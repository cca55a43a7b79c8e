/*
 * An empty marker interface for message receivers.
 */
package app.ads;

public interface MessageReceiver {
}
