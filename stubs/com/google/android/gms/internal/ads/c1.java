/*
 * Runs tasks on one daemon thread named Loader, which MediaTest checks as the loading thread. g
 * reports whether h holds a task, and h rethrows a stored unchecked error as it is and wraps any
 * other in IllegalStateException.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ads SDK's loader: owns the loading thread, the current task and the error of
 * the last task that failed for good.
 */
public final class c1 {
    public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The current task, or null. */
    public Object h;
    /** The error of the last task that failed after its retries, or null. */
    public Throwable error;

    public c1(int type) {
    }

    /** Whether a task is running. */
    public boolean g() {
        return h != null;
    }

    /** Rethrows the error of a task that failed after its retries. */
    public void h(int minRetryCount) {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        } else if (error != null) {
            throw new IllegalStateException(error);
        }
    }
}
