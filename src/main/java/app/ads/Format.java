/*
 * Describes media by its sample MIME type.
 */
package app.ads;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
