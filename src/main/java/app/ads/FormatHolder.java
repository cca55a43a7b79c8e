/*
 * Holds one mutable media format reference.
 */
package app.ads;

public final class FormatHolder {
    public Format format;
}
