/*
 * Reports the result of an asynchronous intent open back to its host. onResult stores success in
 * params under the event_id taken from eventParams. It then sends params through the host as an
 * openIntentAsync event. When the open succeeded from an overlay, it first tells the overlay host
 * that the intent opened.
 */
package app.ads;

import java.util.Map;

public final class OpenIntentListener implements OpenIntentCallback {
    public final boolean fromOverlay;
    public final IntentHost listener;
    public final Map eventParams;

    /**
     * Set by the first onResult call; any later results are ignored and send nothing.
     */
    public boolean finished;
    public final Map params;

    public OpenIntentListener(boolean fromOverlay, IntentHost listener, Map params, Map eventParams) {
        this.fromOverlay = fromOverlay;
        this.listener = listener;
        this.params = params;
        this.eventParams = eventParams;
        this.finished = false;
    }

    @Override
    public final void onRequestCode(int requestCode) {
    }

    @Override
    public final void onResult(boolean success) {
        if (finished) {
            return;
        }

        if (success && fromOverlay) {
            ((OverlayHost) listener).onIntentOpened();
        }

        finished = true;
        params.put( (String) eventParams.get("event_id"), success);
        ((EventSender) listener).sendEvent("openIntentAsync", params);
    }
}
