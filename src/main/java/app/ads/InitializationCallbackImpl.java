/*
 * Binder-side initialization callback: each completion call hands its list of adapter statuses,
 * unchanged, to the consumer fixed at construction.
 */
package app.ads;

import java.util.List;
import java.util.function.Consumer;

/** Hands the adapter statuses on to the listener it was made for. */
public final class InitializationCallbackImpl extends InitializationCallbackStub {
    public final Consumer<List<AdapterStatusParcel>> listener;

    public InitializationCallbackImpl(Consumer<List<AdapterStatusParcel>> listener) {
        this.listener = listener;
    }

    @Override
    public void onInitializationComplete(List<AdapterStatusParcel> statuses) {
        listener.accept(statuses);
    }
}
