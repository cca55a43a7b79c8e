package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

/** Stand-in for the ads SDK's settable future, handing on to Guava. */
public final class i8<V> extends AbstractFuture<V> implements t1<V> {
    public boolean k(V value) {
        return set(value);
    }

    public boolean l(Throwable throwable) {
        return setException(throwable);
    }
}
