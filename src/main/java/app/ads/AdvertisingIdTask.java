/*
 * Produces one long signal by calling the base task's reflected static method, at most once per
 * process on success, and writes the shared result into the signals builder while holding the
 * builder's lock.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class AdvertisingIdTask extends ReflectionSignalTask {

    public static volatile Long cachedValue;
    public static final Object LOCK = new Object();

    public AdvertisingIdTask(final SignalContext context, final SignalsBuilder signalsBuilder, final int index) {
        super(context, "A1tPgHG2ugzZJCs1M+dp+hmS1POsS+eh/W2v7YCpLDG/34A+E/oOE4ZeCFsAYJwW", "qStL+/rRmChGKiFwdmBpG5d//S+c8NqJKVwR4OiL/ms=", signalsBuilder, index, 22);
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        // Double-checked under LOCK so the reflected call runs once; the volatile field makes the
        // stored value visible to other threads.
        if (cachedValue == null) {
            synchronized (AdvertisingIdTask.LOCK) {
                if (AdvertisingIdTask.cachedValue == null) {
                    AdvertisingIdTask.cachedValue = (Long) this.method.invoke(null);
                }
            }
        }
        synchronized (this.builder) {
            // Unboxing throws if the reflected call returned null, and cachedValue then stays
            // null, so the next collect tries again.
            long value = AdvertisingIdTask.cachedValue;
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            SignalsMessage.setValue(builder.instance, value);
        }
    }
}
