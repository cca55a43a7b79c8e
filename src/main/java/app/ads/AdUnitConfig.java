/*
 * A configuration holding only a mutable ad unit id.
 */
package app.ads;

public class AdUnitConfig {
    public String adUnitId;
}
