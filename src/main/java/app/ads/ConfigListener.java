/*
 * A callback that receives an ad configuration.
 */
package app.ads;

public interface ConfigListener {
    void onConfig(AdConfig config);
}
