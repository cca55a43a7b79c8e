/*
 * Dispatches a notification to a given sink object.
 */
package app.ads;

public interface ListenerNotifier {
    void dispatchTo(Object sink);
}
