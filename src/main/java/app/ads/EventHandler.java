/*
 * An empty generic marker interface for event handlers.
 */
package app.ads;

public interface EventHandler<T> {
}
