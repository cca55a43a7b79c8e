/*
 * An empty marker interface for int sources.
 */
package app.ads;

public interface IntSource {
}
