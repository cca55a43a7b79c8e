/*
 * Applies changes to an ad request builder in place.
 */
package app.ads;

public interface BuilderModifier {
    void applyTo(AdRequestBuilder builder);
}
