/*
 * Makes an iterator over the pieces of a text, cut at the splitter's separator.
 */
package app.ads;

import java.util.Iterator;

public interface SplitStrategy {
    Iterator split(TextSplitter splitter, CharSequence text);
}
