/*
 * Moves each load between two threads: start posts to the looper, which submits run to the
 * loader's executor; run catches any throwable and posts finish back to the looper, where success
 * or failure updates the loader and the period.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs one load on the loader's thread and reports back on the looper. A failed load is retried
 * after a delay until it has failed more than minRetryCount times; then its error is kept for the
 * loader to rethrow.
 */
public final class LoadTask<T extends ExtractingLoadable> implements Runnable {
    public final com.google.android.gms.internal.ads.c1 loader;
    public final Handler handler;
    public final T loadable;
    public final ProgressiveMediaPeriod period;
    public final int minRetryCount;
    public final long startMs;
    public int errorCount;
    public boolean canceled;
    public Future<?> future;

    public LoadTask(com.google.android.gms.internal.ads.c1 loader, Looper looper, T loadable, ProgressiveMediaPeriod period, int minRetryCount, long startMs) {
        this.loader = loader;
        this.handler = new Handler(looper);
        this.loadable = loadable;
        this.period = period;
        this.minRetryCount = minRetryCount;
        this.startMs = startMs;
    }

    public void start(long delayMs) {
        // loader.h points at this task until it finishes, fails for good or is canceled, and each
        // start clears any earlier error.
        loader.h = this;
        loader.error = null;
        handler.postDelayed(() -> {
            // A cancel during the delay keeps the load from ever being submitted.
            if (!canceled) {
                future = loader.executor.submit(this);
            }
        }, delayMs);
    }

    @Override
    public void run() {
        Throwable error = null;
        try {
            loadable.load();
        } catch (Throwable e) {
            error = e;
        }
        Throwable result = error;
        // The throwable is copied into a final local so the lambda can capture it.
        handler.post(() -> finish(result));
    }

    public void finish(Throwable error) {
        // A canceled load is reported by cancel instead, so a late result is dropped here.
        if (canceled) {
            return;
        }
        if (error == null) {
            loader.h = null;
            period.updateDuration(loadable);
            period.loadingFinished = true;
        } else if (++errorCount > minRetryCount) {
            loader.h = null;
            loader.error = error;
        } else {
            // The delay grows by 1 s per error, capped at 5 s: the first retry runs after 0 ms,
            // the second after 1000 ms, the sixth and later after 5000 ms.
            start(Math.min((errorCount - 1) * 1000L, 5000L));
        }
    }

    /** Stops the load, waits for its thread to leave it, and reports it. */
    public void cancel(boolean released) {
        canceled = true;
        loadable.loadCanceled = true;
        if (future != null) {
            future.cancel(true);
            try {
                loader.executor.submit(() -> { }).get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                // The empty task can't throw, so an execution failure is unexpected.
                throw new AssertionError(e);
            }
        }
        loader.h = null;
        period.onLoadCompleted(loadable, released);
    }
}
