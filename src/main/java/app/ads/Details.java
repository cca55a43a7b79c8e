/*
 * A message holding an ad unit id, set through a static helper; toBuilder flags its builder as
 * already built.
 */
package app.ads;

public final class Details extends ProtoBuilder.Message {
    public String adUnitId;

    /** A builder over this message; it copies the message before its first change. */
    public DetailsBuilder toBuilder() {
        DetailsBuilder builder = new DetailsBuilder(this);
        builder.isBuilt = true;
        return builder;
    }

    public static void setAdUnitId(Details details, String adUnitId) {
        details.adUnitId = adUnitId;
    }
}
