/*
 * An empty adapter spec type with no fields or methods.
 */
package app.ads;

public class AdapterSpec {
}
