/*
 * Passes each command straight to the delegate, so it runs where and when the delegate decides.
 */
package app.ads;

import java.util.concurrent.Executor;

/** Runs its work on the delegate. */
public class WrappedExecutor implements ListeningExecutor {
    public final Executor delegate;

    public WrappedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
