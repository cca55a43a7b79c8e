/*
 * Wraps any listenable future so SDK results share one type; every call is forwarded unchanged to
 * the wrapped future.
 */
package app.ads;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/** A future result of the ads SDK. */
public class AdFuture<V> extends ForwardingListenableFuture.SimpleForwardingListenableFuture<V> {
    public AdFuture(ListenableFuture<V> delegate) {
        super(delegate);
    }
}
