/*
 * Hands each split request to a new SplitIterator built from itself, the splitter and the text.
 */
package app.ads;

import java.util.Iterator;

public final class StringSplitter implements SplitStrategy {
    public StringSplitter(int i) {}

    @Override
    public Iterator split(TextSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence);
    }
}
