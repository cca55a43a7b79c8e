/*
 * A Handler subclass that adds no behaviour; both constructors bind to the given Looper, and one
 * also takes a Callback.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler extends Handler {

    public MessageHandler(Looper looper) {
        super(looper);
    }

    public MessageHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
