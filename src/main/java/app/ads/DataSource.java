/*
 * Opened at a byte position, read, then closed; callers close and reopen it to restart from
 * another position, as after sniffing or a seek.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;

/** Handed in: the bytes of a stream. */
public interface DataSource {
    /** Opens the stream at the byte position; gives the length from there, or -1 if unknown. */
    long open(Uri uri, long position) throws IOException;

    /** Reads up to length bytes; -1 at the end of the stream. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
