/*
 * A checked exception that wraps a DRM session's cause.
 */
package app.ads;

public class DrmSessionException extends Exception {
    public DrmSessionException(Throwable cause) {
        super(cause);
    }
}
