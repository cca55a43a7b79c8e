/*
 * A single shared logger whose debug calls go straight to Log.d. tagWithPrefix turns a tag such as
 * Net into Ads-Net.
 */
package app.ads;

import android.util.Log;

/** Writes the library's debug messages to the Android log. */
public final class WorkLogger {
    public static final WorkLogger instance = new WorkLogger();

    public static String tagWithPrefix(String tag) {
        return "Ads-" + tag;
    }

    public static WorkLogger get() {
        return instance;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
