/*
 * Keeps a shared marker that records the last back action.
 */
package app.ads;

public final class NavigationState {
    /** Set to 1 when the user goes back from a screen. */
    public static int backAction;
}
