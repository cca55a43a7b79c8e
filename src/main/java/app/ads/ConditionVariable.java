/*
 * Every blocked thread passes once open is called, and threads keep passing until close is called.
 */
package app.ads;

/** A gate that threads wait at until it is open. */
public final class ConditionVariable {
    public boolean isOpen;

    /** Opens the gate; true when it was closed. */
    public synchronized boolean open() {
        if (isOpen) {
            return false;
        }
        isOpen = true;
        notifyAll();
        return true;
    }

    public synchronized void close() {
        isOpen = false;
    }

    public synchronized void block() throws InterruptedException {
        // Looping guards against spurious wakeups and against a close made before the waiter runs.
        while (!isOpen) {
            wait();
        }
    }
}
