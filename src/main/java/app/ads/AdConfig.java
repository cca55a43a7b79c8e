/*
 * An empty configuration type that config listeners receive.
 */
package app.ads;

public class AdConfig {
}
