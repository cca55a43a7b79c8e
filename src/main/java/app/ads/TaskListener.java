/*
 * Callback that completes a future from a finished task's result.
 */
package app.ads;

public interface TaskListener {
    void completeFuture(TaskResult task);
}
