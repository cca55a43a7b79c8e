/*
 * A future wrapper; from returns a future unchanged when it already is one, so nothing is wrapped
 * twice, and wraps any other future.
 */
package app.ads;

import com.google.common.util.concurrent.ListenableFuture;

public final class FluentTask<V> extends AdFuture<V> {
    public FluentTask(ListenableFuture<V> delegate) {
        super(delegate);
    }

    public static <V> FluentTask<V> from(ListenableFuture<V> future) {
        return future instanceof FluentTask ? (FluentTask<V>) future : new FluentTask<>(future);
    }
}
