/*
 * Holds only the separator char at which SplitIterator cuts a text.
 */
package app.ads;

/** Splits text at a separator. */
public final class TextSplitter {
    public final char separator;

    public TextSplitter(char separator) {
        this.separator = separator;
    }
}
