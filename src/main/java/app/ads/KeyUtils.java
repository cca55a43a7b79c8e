/*
 * Joins key source, format and ad unit id with colons, so s, banner and u give s:banner:u.
 */
package app.ads;

public final class KeyUtils {
    /** The key that signals of a format are stored under for one ad unit. */
    public static String buildKey(String keySource, String format, String adUnitId) {
        return keySource + ":" + format + ":" + adUnitId;
    }
}
