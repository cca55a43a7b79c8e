/*
 * A ProtoBuilder that starts from a new, empty SignalsMessage.
 */
package app.ads;

public final class SignalsBuilder extends ProtoBuilder<SignalsMessage> {
    public SignalsBuilder() {
        super(new SignalsMessage());
    }
}
