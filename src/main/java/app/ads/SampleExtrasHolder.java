/*
 * Mutable fields, filled per read, from which readSampleData takes its offset and size.
 */
package app.ads;

/** Where the sample being read lies, and its crypto data. */
public final class SampleExtrasHolder {
    public int size;
    public long offset;
    public byte[] cryptoData;
}
