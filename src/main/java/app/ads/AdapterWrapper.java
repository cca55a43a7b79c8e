/*
 * An empty adapter wrapper type with no fields or methods.
 */
package app.ads;

public class AdapterWrapper {
}
