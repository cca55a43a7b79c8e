/*
 * An ordered array of track groups. indexOf compares by reference, so an equal but distinct group
 * gives -1.
 */
package app.ads;

public final class TrackGroupArray {
    public final TrackGroup[] groups;

    public TrackGroupArray(TrackGroup... groups) {
        this.groups = groups;
    }

    /** The index of group, or -1. */
    public int indexOf(TrackGroup group) {
        for (int i = 0; i < groups.length; i++) {
            if (groups[i] == group) {
                return i;
            }
        }
        return -1;
    }
}
