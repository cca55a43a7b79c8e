/*
 * Holds one mutable engine instance reference.
 */
package app.ads;

public class EngineHolder {
    public EngineInstance engine;
}
