/*
 * Returns the futures' results in a new list, in the same order as the futures.
 */
package app.ads;

import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** All signal results in one list, once every signal future is done. */
public final class SignalCombiner implements Callable<List<Object>> {
    public final List<Future<?>> futures;

    public SignalCombiner(List<Future<?>> futures) {
        this.futures = futures;
    }

    @Override
    public List<Object> call() throws ExecutionException {
        List<Object> results = new ArrayList<>();
        for (Future<?> future : futures) {
            // Futures.getDone never waits. It throws IllegalStateException for an unfinished
            // future and ExecutionException for a failed one, so this must run only after all of
            // them complete.
            results.add(Futures.getDone(future));
        }
        return results;
    }
}
