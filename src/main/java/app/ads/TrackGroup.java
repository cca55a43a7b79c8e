/*
 * Keeps the varargs array as given, so formats[i] is the i-th format passed.
 */
package app.ads;

/** Formats of one track. */
public final class TrackGroup {
    public final Format[] formats;

    public TrackGroup(Format... formats) {
        this.formats = formats;
    }
}
