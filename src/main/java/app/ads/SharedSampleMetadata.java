/*
 * Records the Format that was current when one sample was queued.
 */
package app.ads;

public final class SharedSampleMetadata {
    public final Format format;

    public SharedSampleMetadata(Format format) {
        this.format = format;
    }
}
