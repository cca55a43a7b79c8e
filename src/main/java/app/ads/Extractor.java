/*
 * The loader drives an extractor through sniff, then init, then repeated read calls, with seek
 * applied before reading after a reposition.
 */
package app.ads;

import java.io.IOException;

/** Handed in: reads one container format into an ExtractorOutput. */
public interface Extractor {
    int RESULT_CONTINUE = 0;
    int RESULT_SEEK = 1;
    /**
     * read returns this once the input is fully consumed, which ends both loading loops.
     */
    int RESULT_END_OF_INPUT = -1;

    /** Whether this extractor reads the stream that input gives from its start. */
    boolean sniff(DataSource input) throws IOException;

    void init(ExtractorOutput output);

    /** Reads a part of input; RESULT_SEEK asks to reopen the input at seekPosition.position. */
    int read(DataSource input, PositionHolder seekPosition) throws IOException;

    /** The input will be given again from this byte position, for this time. */
    void seek(long position, long timeUs);
}
