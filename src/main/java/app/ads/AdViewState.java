/*
 * An empty ad view state type with no fields or methods.
 */
package app.ads;

public class AdViewState {
}
