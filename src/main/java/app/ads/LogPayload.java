/*
 * A payload message with a text message and an int type, created empty through newBuilder and
 * filled by static setters.
 */
package app.ads;

public final class LogPayload extends ProtoBuilder.Message {
    public String message;
    public int type;

    public static ProtoBuilder<LogPayload> newBuilder() {
        return new ProtoBuilder<>(new LogPayload());
    }

    public static void setMessage(LogPayload payload, String message) {
        payload.message = message;
    }

    public static void setType(LogPayload payload, int type) {
        payload.type = type;
    }
}
