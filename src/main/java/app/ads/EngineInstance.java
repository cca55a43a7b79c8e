/*
 * An engine that can be released.
 */
package app.ads;

public interface EngineInstance {
    void release();
}
