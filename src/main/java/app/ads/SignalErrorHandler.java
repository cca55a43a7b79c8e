/*
 * Adds nothing to SignalFallback and only forwards the name and code.
 */
package app.ads;

/** The fallback of an RTB signal. */
public final class SignalErrorHandler extends SignalFallback {
    public SignalErrorHandler(String name, int code) {
        super(name, code);
    }
}
