/*
 * An executor type that adds nothing to Executor itself.
 */
package app.ads;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
