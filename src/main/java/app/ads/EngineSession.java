/*
 * An empty marker interface for engine sessions.
 */
package app.ads;

public interface EngineSession {
}
