/*
 * A Runnable that, when run, calls release on its engine instance, on whatever thread runs it.
 */
package app.ads;

/** Releases an engine instance. */
public final class ReleaseTask implements Runnable {
    public final TaggedHolder holder;
    public final EngineInstance instance;

    public ReleaseTask(TaggedHolder holder, EngineInstance instance) {
        this.holder = holder;
        this.instance = instance;
    }

    @Override
    public void run() {
        instance.release();
    }
}
