/*
 * An empty registry type with no fields or methods.
 */
package app.ads;

public class AdapterRegistry {
}
