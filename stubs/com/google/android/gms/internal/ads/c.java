/*
 * Exposes a sample's flags, time, pending mark and bytes as public fields for MediaTest's read
 * helper, with c() testing bit 4 of the flags.
 */
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

/** Stand-in for the ads SDK's decoder input buffer. */
public class c {
    /** Flags; 4 marks the end of the stream. */
    public int g;
    /** Time of the sample in microseconds. */
    public long k;
    /** Set while a sample waits to be readable. */
    public boolean j;
    /** The sample's bytes. */
    public ByteBuffer f;

    /** Whether the end-of-stream flag is set. */
    public final boolean c() {
        return (g & 4) != 0;
    }
}
