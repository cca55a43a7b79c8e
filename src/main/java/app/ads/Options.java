/*
 * An empty options type with no fields or methods.
 */
package app.ads;

public class Options {
}
