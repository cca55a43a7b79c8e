/*
 * Each helper passes its arguments straight to Guava's Futures, and the timeout and combining
 * helpers hand their results back wrapped as FluentTask.
 */
package com.google.android.gms.internal.ads;

import app.ads.FluentTask;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for the ads SDK's future helpers, handing on to Guava's Futures. */
public final class o8 {
    public static <V> ListenableFuture<V> g(Callable<V> callable, Executor executor) {
        return Futures.submit(callable, executor);
    }

    public static <V> FluentTask<V> j(ListenableFuture<V> future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        return FluentTask.from(Futures.withTimeout(future, time, unit, scheduler));
    }

    public static <V, X extends Throwable> ListenableFuture<V> h(ListenableFuture<? extends V> future, Class<X> type, Function<? super X, ? extends V> fallback, Executor executor) {
        return Futures.catching(future, type, fallback, executor);
    }

    public static Combiner n(List<? extends ListenableFuture<?>> futures) {
        return new Combiner(Futures.whenAllComplete(futures));
    }

    /** Runs a callable once all the futures are done. */
    public static final class Combiner {
        public final Futures.FutureCombiner<?> combiner;

        public Combiner(Futures.FutureCombiner<?> combiner) {
            this.combiner = combiner;
        }

        public <V> FluentTask<V> c(Callable<V> callable, Executor executor) {
            return FluentTask.from(combiner.call(callable, executor));
        }
    }
}
