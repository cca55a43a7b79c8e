/*
 * An empty engine manager type with no fields or methods.
 */
package app.ads;

public class EngineManager {
}
