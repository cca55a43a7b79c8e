/*
 * Outcome of a task: whether it was canceled or successful, with its result or exception.
 */
package app.ads;

public interface TaskResult {
    boolean isCanceled();

    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
