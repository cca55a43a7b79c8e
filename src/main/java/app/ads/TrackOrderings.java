package app.ads;

public final class TrackOrderings {
    /** Orders format values ascending, with -1 (unset) first. */
    @SuppressWarnings("unchecked")
    public static final ValueOrdering<Integer> formatValueOrdering = new ValueOrdering<>(NullableIntComparator.INSTANCE);
}
