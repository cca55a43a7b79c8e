/*
 * A message holding the details; getDetails returns an empty details message when none is set, and
 * toBuilder flags its builder as already built.
 */
package app.ads;

public final class Info extends ProtoBuilder.Message {
    public Details details;

    /** A builder over this message; it copies the message before its first change. */
    public InfoBuilder toBuilder() {
        InfoBuilder builder = new InfoBuilder(this);
        builder.isBuilt = true;
        return builder;
    }

    public Details getDetails() {
        return details != null ? details : new Details();
    }

    public static void setDetails(Info info, Details details) {
        info.details = details;
    }
}
