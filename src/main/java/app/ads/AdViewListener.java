/*
 * Ad view contract that sends events, receives messages and loads interstitial or banner ads of a
 * given size.
 */
package app.ads;

public interface AdViewListener extends EventSender, MessageReceiver {
    void loadInterstitial(String size, EventHandler<? super AdViewListener> messageHandler);
    void loadBanner(String size, EventHandler<? super AdViewListener> messageHandler);
}
