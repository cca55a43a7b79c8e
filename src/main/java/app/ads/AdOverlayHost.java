/*
 * An empty type passed to overlay actions as their host.
 */
package app.ads;

public class AdOverlayHost {
}
