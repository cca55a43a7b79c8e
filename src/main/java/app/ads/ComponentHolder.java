/*
 * Picks the first extractor whose sniff accepts the stream, initializes it once with the shared
 * output, and reuses it for every later load.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;

/** Chooses the extractor that reads the stream and gives it the output. */
public final class ComponentHolder {
    public final Extractor[] extractors;
    public final ExtractorOutput output;
    public Extractor extractor;
    /** Gives the engine factory that requests are handed to. */
    public Object provider;

    public ComponentHolder(Extractor[] extractors, ExtractorOutput output) {
        this.extractors = extractors;
        this.output = output;
    }

    /** The chosen extractor; the first choice sniffs input, which is then reopened at position. */
    public Extractor selectExtractor(DataSource input, Uri uri, long position) throws IOException {
        // The loop stops as soon as one is picked, and is skipped entirely when an extractor was
        // already picked by an earlier call.
        for (int i = 0; extractor == null && i < extractors.length; i++) {
            boolean sniffed = extractors[i].sniff(input);
            // Sniffing consumes bytes, so the input is reopened at position after every attempt,
            // whether or not the sniff succeeded.
            input.close();
            input.open(uri, position);
            if (sniffed) {
                extractor = extractors[i];
                extractor.init(output);
            }
        }
        if (extractor == null) {
            throw new IOException("None of the extractors could read the stream");
        }
        return extractor;
    }
}
