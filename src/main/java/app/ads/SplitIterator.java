/*
 * Walks the text once and gives the characters up to each next separator. start marks where the
 * next piece begins.
 */
package app.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The pieces of a text between its separators. */
public final class SplitIterator implements Iterator<String> {
    public final StringSplitter strategy;
    public final TextSplitter splitter;
    public final CharSequence text;
    public int start;

    public SplitIterator(StringSplitter strategy, TextSplitter splitter, CharSequence text) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        // Using <= yields a piece after a trailing separator. "a," gives "a" and then an empty
        // piece, and empty text gives one empty piece.
        return start <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = start;
        while (end < text.length() && text.charAt(end) != splitter.separator) {
            end++;
        }
        String piece = text.subSequence(start, end).toString();
        start = end + 1;
        return piece;
    }
}
