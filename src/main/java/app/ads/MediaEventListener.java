/*
 * Told when a track's downstream format changes.
 */
package app.ads;

public interface MediaEventListener {
    void onDownstreamFormatChanged(int track, Format format);
}
