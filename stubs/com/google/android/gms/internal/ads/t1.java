package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the ads SDK's future type, Guava's. */
public interface t1<V> extends ListenableFuture<V> {
}
