/*
 * A log event message carrying a package name, a defaults flag and a payload; newBuilder wraps a
 * fresh event, static setters fill its fields, and setDefaults only ever sets true.
 */
package app.ads;

public final class LogEvent extends ProtoBuilder.Message {
    public String packageName;
    public boolean defaults;
    public LogPayload payload;

    public static ProtoBuilder<LogEvent> newBuilder() {
        return new ProtoBuilder<>(new LogEvent());
    }

    public static void setPackageName(LogEvent event, String packageName) {
        event.packageName = packageName;
    }

    public static void setDefaults(LogEvent event) {
        event.defaults = true;
    }

    public static void setPayload(LogEvent event, LogPayload payload) {
        event.payload = payload;
    }
}
