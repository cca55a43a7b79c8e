/*
 * Holds the error of a DRM session, if any.
 */
package app.ads;

public class DrmSession {
    /** The session's error, or null. */
    public Exception error;
}
