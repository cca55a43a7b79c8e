/*
 * A builder over one info message, started from that message.
 */
package app.ads;

public final class InfoBuilder extends ProtoBuilder<Info> {
    public InfoBuilder(Info info) {
        super(info);
    }
}
