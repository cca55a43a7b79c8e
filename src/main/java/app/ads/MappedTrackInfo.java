/*
 * Keeps no state; its constructor only takes track mapping arrays.
 */
package app.ads;

public final class MappedTrackInfo {
  public MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] trackGroups, int[] mixedMimeTypeAdaptiveSupports, int[][][] formatSupport, TrackGroupArray unassociatedTrackGroups) {
  }
}
