/*
 * A builder over one details message, started from that message.
 */
package app.ads;

public final class DetailsBuilder extends ProtoBuilder<Details> {
    public DetailsBuilder(Details details) {
        super(details);
    }
}
