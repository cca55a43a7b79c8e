/*
 * Holds the vsync duration and offset in nanoseconds.
 */
package app.ads;

public class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
