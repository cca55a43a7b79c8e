/*
 * A cloneable message with one long value, set through the static setValue.
 */
package app.ads;

public final class SignalsMessage extends ProtoBuilder.Message {
    public long value;

    public static void setValue(SignalsMessage message, long value) {
        message.value = value;
    }
}
