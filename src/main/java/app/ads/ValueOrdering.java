package app.ads;

import com.google.common.collect.Ordering;

import java.util.Comparator;

/** An ordering over the given comparator. */
public final class ValueOrdering<T> extends Ordering<T> {
    public final Comparator<T> comparator;

    public ValueOrdering(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T left, T right) {
        return comparator.compare(left, right);
    }
}
