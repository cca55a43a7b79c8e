/*
 * Pairs a group with the indices of its selected tracks. length counts those indices, not the
 * group's formats.
 */
package app.ads;

/** Tracks selected from one group. */
public class TrackSelection {
    public final TrackGroup group;
    public final int[] tracks;

    public TrackSelection(TrackGroup group, int... tracks) {
        this.group = group;
        this.tracks = tracks;
    }

    public int length() {
        return tracks.length;
    }
}
